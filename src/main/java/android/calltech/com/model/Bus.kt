package android.calltech.com.model

/**
 * A bus from GetBusFromStudentId/GetBusFromParentId. No code reads one of its fields yet, so it
 * holds none.
 */
class Bus
