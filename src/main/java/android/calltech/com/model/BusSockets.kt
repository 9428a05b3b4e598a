package android.calltech.com.model

/**
 * Request and answer of GetDriverLastLocation. No code builds or reads one yet, so it holds no
 * fields.
 */
class BusSockets
