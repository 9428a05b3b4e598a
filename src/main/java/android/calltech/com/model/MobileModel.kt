/*
 * Groups a user id with mobile number, prefix, OTP resend flag and OS.
 */
package android.calltech.com.model

data class MobileModel(
    val user_id: Int,
    val mobile: String?,
    val mobilePrefix: String?,
    val forgotPassword: Boolean?,
    val resendOtp: Boolean,
    val os: String?
)
