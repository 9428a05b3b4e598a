package android.calltech.com.model

/**
 * Names the driver to delete; driver_id may be null.
 */
data class DeleteDriverRequest(val driver_id: Int?)
