/*
 * Shows the stored user's name, mobile, identity number and profile picture, and sends taps to
 * edit screens. onResume reads the user from a new DataBaseRepository every time, so values
 * changed on the edit screens appear on return. onCreate attaches every clickable view to the
 * single onClick, which branches on the view id. The mobile and identity rows check the text on
 * screen for an "x" before doing anything else. Name and mobile editing also need isNetCheck to
 * pass.
 */
package android.calltech.com.activities.profile

import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityMyAccountBinding
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

class MyAccountActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityMyAccountBinding

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                onBackPressed()
            }

            R.id.viewName -> {
                // Nothing opens when isNetCheck fails.
                if (!isNetCheck(this)) return

                val intent = Intent(this, ChangeNameActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }

            R.id.viewMobile -> {
                // Reads the text on screen, not the stored value. After onResume that text may
                // already be the maarif_user_mobile string. Lowercasing makes "X" and "x" both
                // match.
                val txtMobile = binding.txtMobile.text.toString().lowercase(Locale.ROOT)
                if (txtMobile.contains("x")) {
                    val bodyText: String = resources.getString(R.string.maarif_mobile_update)
                    showMessage(bodyText, "", this)
                    return
                }
                if (!isNetCheck(this)) {
                    return
                } else {
                    val intent = Intent(this, ChangeMobileActivity::class.java)
                    intent.putExtra("needDualAuth", true)
                    startActivity(intent)
                }
                // Reached only after ChangeMobileActivity was started, because a failed check
                // returns early.
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }

            R.id.viewNID -> {
                val txtNID = binding.txtNID.text.toString().lowercase(Locale.ROOT)
                // Only the "x" case is handled here. Without an "x", a tap on this row does
                // nothing.
                if (txtNID.contains("x")) {
                    val bodyText: String =
                        resources.getString(R.string.maarif_user_identity_update)
                    showMessage(bodyText, "", this)
                    return
                }
            }

            R.id.imgUserPic -> {
                val intent = Intent(this, ProfilePicActivity::class.java)
                // Reads the stored URL at tap time, which may be null or empty, and passes it with
                // the upload type and edit flags to ProfilePicActivity.
                val imageUrl = DataBaseRepository().getUser().user_profile_image
                intent.putExtra("imageUrl", imageUrl)
                intent.putExtra("imageUploadType", "user")
                intent.putExtra("canUpdateImage", true)
                startActivity(intent)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // The slide animation is applied after super has handled the back press.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewName.setOnClickListener(this)
        binding.viewMobile.setOnClickListener(this)
        binding.viewNID.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.imgUserPic.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        val user = DataBaseRepository().getUser()
        binding.txtUserName.text = user.user_name
        binding.txtMobile.text = user.mobile
        binding.txtNID.text = user.user_identity

        // Takes the first locale of the current configuration. The null check covers an empty
        // locale list.
        val currentLocale: Locale? = ConfigurationCompat.getLocales(resources.configuration).get(0)
        val language = currentLocale?.displayLanguage
        if (language != null) {
            // When the display language name contains this literal, the three row arrows switch to
            // icon_next_rtl. Nothing in onResume switches them back.
            if (language.contains("العربية")) {
                binding.iconNextName.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.icon_next_rtl
                    )
                )
                binding.iconNextMobile.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.icon_next_rtl
                    )
                )
                binding.iconNID.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.icon_next_rtl
                    )
                )
            }
        }


        val imageUrl = user.user_profile_image
        // A null or empty URL falls back to the bundled avatar. Both branches apply a circle crop.
        if (imageUrl == null || imageUrl == "") {
            Glide.with(this).load(R.drawable.user_avtar_new)
                .apply(RequestOptions.circleCropTransform()).into(binding.imgUserPic)
        }
        else {
            Glide.with(this).load(imageUrl)
                .apply(RequestOptions.circleCropTransform()).into(binding.imgUserPic)
        }

        // Runs after the text was set from the user. For example, a stored mobile "98X1"
        // lowercases to "98x1", contains "x", and is replaced by the maarif_user_mobile string.
        var txtMobile = binding.txtMobile.text.toString().lowercase(Locale.ROOT)
        if (txtMobile.contains("x")) {
            binding.txtMobile.text = resources.getString(R.string.maarif_user_mobile)
        }
        // Same rule for the identity number, with maarif_user_identity as the replacement text.
        var txtNID = binding.txtNID.text.toString().lowercase(Locale.ROOT)
        if (txtNID.contains("x")) {
            binding.txtNID.text = resources.getString(R.string.maarif_user_identity)
        }
    }
}
