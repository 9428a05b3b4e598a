/*
 * Carries two required flags: whether OTP verification is needed and whether the user is verified.
 */
package android.calltech.com.model

data class CheckMobileAndPasswordResponse (val is_otp_verification_needed :Boolean ,val is_user_verified :Boolean ){

}
