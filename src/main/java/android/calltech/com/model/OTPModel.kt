/*
 * Carries a user id and mobile number for an OTP step, where otp and device_type may be null.
 */
package android.calltech.com.model

data class OTPModel(
    val user_id: Int,
    val mobile: String,
    val otp: String?,
    val resendOtp: Boolean,
    val device_type: String?
)
