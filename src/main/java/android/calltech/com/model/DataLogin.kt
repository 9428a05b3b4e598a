/*
 * Bundles login input and outcome: credentials, device and push data, OTP and step, success flag
 * and error messages.
 */
package android.calltech.com.model

/**
 * Only user_id and resendOtp are non-nullable, so every construction must supply them.
 */
data class DataLogin(
    val user_id: Int,
    val mobile: String?,
    val mobilePrefix: String?,
    val password: String?,
    val push_token: String?,
    val device_type: String?,
    val otp: String?,
    val step: Int?,
    val success: Boolean?,
    val forgotPassword: Boolean? ,
    val device_unique_id: String? ,
    val resendOtp: Boolean,
    val errorCode: Int?,
    val errorMessage: String?,
    val errorMessageAr: String?

)
