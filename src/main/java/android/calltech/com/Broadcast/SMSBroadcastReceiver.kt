/*
 * Passes SMS Retriever results to a listener that is set from outside. On the retrieved action it
 * reads the Status extra. A success status hands the message text to onOtpReceived, and a timeout
 * calls onOtpTimeout. Any other status code does nothing, and so does a missing listener.
 */
package android.calltech.com.Broadcast

import android.calltech.com.activities.signin.OtpReceivedInterface
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSBroadcastReceiver : BroadcastReceiver() {
    /**
     * The listener must be set before the broadcast arrives, because results that come in while it
     * is null are dropped.
     */
    var otpReceiveInterface: OtpReceivedInterface? = null
    fun setOnOtpListeners(otpReceiveInterface: OtpReceivedInterface?) {
        this.otpReceiveInterface = otpReceiveInterface
    }
    override fun onReceive(context: Context?, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // This expects the broadcast to carry extras with a Status, and it throws if either is
            // missing.
            val smsRetrieverStatus = extras!![SmsRetriever.EXTRA_STATUS] as Status?

            when (smsRetrieverStatus!!.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // The message may be null, and it is passed to the listener unchanged.
                    val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?

                    // Get SMS message contents
                    if (otpReceiveInterface != null) {
                        otpReceiveInterface!!.onOtpReceived(message)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for SMS timed out
                    if (otpReceiveInterface != null) {
                        otpReceiveInterface!!.onOtpTimeout()
                    }
                }
            }
        }
    }
}
