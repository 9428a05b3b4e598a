package android.calltech.com.fragments.signin

import android.calltech.com.R
import android.calltech.com.activities.signin.SigninActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Sign-in step for a known user: the password, read by SigninActivity when Done is pressed.
 * "Forgot password" asks the host to send an OTP and move on to resetting it.
 */
class EnterPasswordFragment : Fragment() {
    private var etPassword: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_enter_password, container, false)
        etPassword = view.findViewById(R.id.etPassword)
        view.findViewById<View>(R.id.txtForgotPassword).setOnClickListener {
            (activity as SigninActivity?)?.forgetPassword()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        etPassword = null
    }

    val password: String?
        get() = etPassword?.text?.toString()
}
