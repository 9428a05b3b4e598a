/*
 * Groups credentials for one user id; mobile, otp and password may each be null.
 */
package android.calltech.com.model

data class DualAuth(
        val mobile: String?,
        val otp: String?,
        val password: String?,
        val user_id: Int
)
