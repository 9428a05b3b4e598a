package android.calltech.com.fragments.signin

import android.annotation.SuppressLint
import android.calltech.com.R
import android.calltech.com.activities.signin.SigninActivity
import android.calltech.com.utilities.Constants
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.concurrent.TimeUnit

/**
 * Sign-in step for the one-time code. SigninActivity reads otp when Done is pressed, clears it
 * after a rejected code and fills it from the SMS. The resend link counts down 30 s, then asks
 * the host to send a new code (SigninActivity.setResendOtp, which restarts the countdown).
 */
class EnterOtpFragment : Fragment() {
    private var etOtp: EditText? = null
    private var tbResendOTP: TextView? = null
    var canResendOtp = false
    var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_enter_otp, container, false)
        etOtp = view.findViewById(R.id.etOtp)
        tbResendOTP = view.findViewById(R.id.tbResendOTP)
        tbResendOTP?.setOnClickListener {
            if (canResendOtp) {
                (activity as SigninActivity?)?.setResendOtp()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host sends the first code as it shows this screen, so the countdown starts here.
        setTimmer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
        etOtp = null
        tbResendOTP = null
    }

    /**
     * The typed code without surrounding spaces, so a pasted " 123456 " is six characters.
     */
    val otp: String?
        get() = etOtp?.text?.toString()?.trim()

    fun clearOtp(): String {
        etOtp?.setText("")
        return ""
    }

    fun fillOtp(otp: String) {
        etOtp?.setText(otp)
    }

    /**
     * Restarts the 30 s countdown ("00:29" ... with English digits); resend is possible only once
     * it has finished.
     */
    @SuppressLint("SetTextI18n")
    fun setTimmer() {
        countDownTimer?.cancel()
        canResendOtp = false
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(l: Long) {
                canResendOtp = false
                tbResendOTP?.text = Constants.convertDigitsToEnglish(
                    String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(l),
                        TimeUnit.MILLISECONDS.toSeconds(l) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                    )
                )
            }

            override fun onFinish() {
                canResendOtp = true
                tbResendOTP?.setText(R.string.resend_otp)
            }
        }.start()
    }
}
