package android.calltech.com.fragments.signin

import android.calltech.com.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Sign-in step that sets a new password (new user, or after "forgot password"): the password and
 * its confirmation. SigninActivity reads password when Done is pressed.
 */
class RegisterPasswordFragment : Fragment() {
    private var etPassword: EditText? = null
    private var etConfirmPassword: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_register_password, container, false)
        etPassword = view.findViewById(R.id.etPassword)
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        etPassword = null
        etConfirmPassword = null
    }

    /**
     * The new password when both fields match; otherwise the literal "password_mismatch", which
     * SigninActivity reports as a confirmation that does not match.
     */
    val password: String?
        get() {
            val password = etPassword?.text?.toString() ?: return null
            return if (password == etConfirmPassword?.text?.toString()) password else "password_mismatch"
        }
}
