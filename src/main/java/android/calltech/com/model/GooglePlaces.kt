package android.calltech.com.model

/**
 * One place suggestion: its Places id and its full text as shown in the list.
 */
data class GooglePlaces(
    val placeId: String,
    val fullPlace: String
)
