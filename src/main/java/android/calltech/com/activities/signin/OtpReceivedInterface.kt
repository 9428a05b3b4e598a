/*
 * Callback contract for reporting a received one-time code, or a timeout.
 */
package android.calltech.com.activities.signin

interface OtpReceivedInterface {
    fun onOtpReceived(otp: String?)
    fun onOtpTimeout()
}
