/*
 * Login reply with error code, messages, success flag and Data payload.
 */
package android.calltech.com.model

data class Login(
    val errorCode: Int,
    val errorMessage: String,
    val errorMessageAr: String,
    val message: String,
    val data: Data,
    val success: Boolean
)
