package android.calltech.com.model

/**
 * Answer of ParentReports. No code reads one of its fields yet, so it holds none.
 */
class ResposeReport
