package android.calltech.com.model

//Student Location Data modal
data class StudentLocation(
    val parent_id: Int ,
    val bus_stop_lat: String?,
    val bus_stop_lng: String?,
    val school_lat: String?,
    val school_lng: String?
)
