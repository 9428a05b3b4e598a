package android.calltech.com.fragments.signin

import android.calltech.com.R
import android.calltech.com.utilities.Constants
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Sign-in step one: the parent's mobile number. SigninActivity reads mobile and countryCode when
 * Done is pressed, and fills the number chosen in the phone-number hint picker.
 */
class EnterMobileFragment : Fragment() {
    private var etMobile: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_enter_mobile, container, false)
        etMobile = view.findViewById(R.id.etMobile)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        etMobile = null
    }

    /**
     * The typed number without surrounding spaces; null before the view exists.
     */
    val mobile: String?
        get() = etMobile?.text?.toString()?.trim()

    /**
     * The numbers are Saudi ones: the hint picker's "966" is stripped and the prefix is fixed, as on
     * the OTP screen.
     */
    val countryCode: String?
        get() = Constants.convertToEnglish("+966")

    fun fillMobile(mobile: String) {
        etMobile?.setText(mobile)
    }
}
