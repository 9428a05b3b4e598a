/*
 * Holds a single nullable string under the snake_case key user_unique_id.
 */
package android.calltech.com.model

data class UserUniqueId(
    val user_unique_id: String?
)
