/*
 * Immutable pair of a unique id and an integer is_user flag.
 */
package android.calltech.com.model

data class DeletePicture(
    val unique_id: String,
    val is_user: Int
)
