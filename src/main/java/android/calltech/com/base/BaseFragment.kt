/*
 * Base fragment that gives screens shared lifecycle setup, network checks, dialogs, navigation to
 * subscription and sign-in screens, image and file helpers, and a session reset. onAttach opens
 * the shared preferences and sets appDelegate, and onCreate creates the analytics instance;
 * onDestroy disposes the held Rx subscription and drops analytics. Members that read appDelegate,
 * resources or requireActivity need the fragment to be attached first. handleExceptions reacts to
 * an HTTP 401 by calling resetDefault, which clears preferences, logs out of Intercom, empties
 * Realm and then always restarts at SigninActivity.
 */
package android.calltech.com.base

import android.annotation.SuppressLint
import android.app.Activity
import android.calltech.com.R
import android.calltech.com.activities.signin.SigninActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataStudent
import android.calltech.com.network.ApiService
import android.calltech.com.realm.tblAutomatedNotifications
import android.calltech.com.realm.tblCustomNotifications
import android.calltech.com.realm.tblDrivers
import android.calltech.com.realm.tblKids
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.intercom.android.sdk.Intercom
import io.reactivex.disposables.Disposable
import io.realm.Realm

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Random

import retrofit2.HttpException

/**
 * Covers deprecated platform calls used below, such as activeNetworkInfo, NetworkInfo and
 * getExternalStorageDirectory.
 */
@Suppress("DEPRECATION")
open class BaseFragment : Fragment() {

    /**
     * Set in onCreate and set back to null in onDestroy, so it is null outside that window.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Assigned only in onAttach when the context is an Activity; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var appDelegate: AppDelegate
    /**
     * One subscription slot; onDestroy disposes only whatever is held at that moment.
     */
    @JvmField var disposable: Disposable? = null
    /**
     * Opened on every attach from the preferences file named by Constants.KEY_APP_REFER.
     */
    private var mSharedPref: SharedPreferences? = null
    /**
     * Request code that checkAndRequestPermissions passes to requestPermissions.
     */
    var LOAD_PAYMENT_DATA_REQUEST_CODE = 100
    private val TAG = "BaseActivity"
    private val defaultValue = ""
    /**
     * Built by ApiService.create() on first access and reused afterwards. The getter is renamed on
     * the JVM so it does not clash with the explicit getApiServe below.
     */
    @get:JvmName("apiServe")
    val apiServe: ApiService by lazy {
        ApiService.create()
    }
    fun getApiServe(): ApiService = apiServe
    fun setDisposable(d: Disposable?) { disposable = d }

    /**
     * Null when the fragment has no activity or the activity is finishing, so requireActivity is
     * only reached once an activity is known to exist.
     */
    protected val app: AppDelegate?
        get() = if (activity != null && !requireActivity().isFinishing) (requireActivity().application as AppDelegate) else null

    override fun onDestroy() {
        super.onDestroy()
        // Disposing and then clearing the field means a later check sees null and does not dispose
        // twice.
        if (this.disposable != null) {
            this.disposable!!.dispose()
            this.disposable = null
        }

        if (firebaseAnalytics != null) {
            firebaseAnalytics = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    /**
     * Returns the same value as isNet and also shows a short toast when offline.
     */
    fun isNetCheck(context: Context): Boolean {
        val isNet = isNet(context)
        if (!isNet) {
            showNoInternetMessage(context)
        }
        return isNet
    }

    fun showNoInternetMessage(context: Context) {
        Toast.makeText(
            context,
            R.string.net_message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false. The !! throws if the system returns no ConnectivityManager.
     */
    fun isNet(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as
                ConnectivityManager?

        return if (connectivityManager!!.activeNetworkInfo != null) {
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            activeNetwork?.isConnected == true
        } else false
    }


    // this event fires 1st, before creation of fragment or any views
    // the onAttach method is called when the Fragment instance is associated with an Activity.
    // This does not mean the Activity is fully initialized.
    @SuppressLint("DefaultLocale")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mSharedPref = context.getSharedPreferences(Constants.KEY_APP_REFER, Context.MODE_PRIVATE)
        // When the context is not an Activity, appDelegate stays uninitialized.
        if (context is Activity) {
            appDelegate = (activity?.application) as AppDelegate
        }

    }

    /**
     * The transaction is committed with commit, which runs asynchronously and throws
     * IllegalStateException if called after the host has saved its state.
     */
    inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commit()
    }

    fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
        supportFragmentManager.inTransaction { add(frameId, fragment) }
    }

    fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int) {
        supportFragmentManager.inTransaction { replace(frameId, fragment) }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String
        ): BaseFragment {
            // Returns a plain BaseFragment whose arguments are an empty Bundle.
            val fragment = BaseFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Opens the system app-details screen for this package, where the user can change its
     * permissions.
     */
    fun launchPermissionSettings(activity: Activity) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    fun showMessage(message: String, header: String) {
        // Skips the dialog when the fragment is not attached; the OK button only dismisses it.
        if (isAdded) {
            context?.let {
                val alertDialog = AlertDialog.Builder(it)
                alertDialog.setTitle(header)
                alertDialog.setMessage(message)
                alertDialog.setPositiveButton(
                    getString(R.string.ok)
                ) { _, _ ->
                }
                alertDialog.create().show()
            }
        }
    }

    fun showSubscriptionMessage(
        message: String,
        header: String,
        index: Int
    ) {
        // The index is passed as the slider priority to SubscribeActivity, which slides up from
        // the bottom.
        val intent = Intent(context, SubscribeActivity::class.java)
        intent.putExtra(Constants.SLIDER_PRIORITY_ID,index)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.bottom_up,R.anim.nothing)
    }


    /**
     * Both placeholders are filled with the student name, so a student named Sara reads "check
     * with the Sara, as your kid Sara". The !! on student_name and on the looked-up views throws
     * if any is null. Proceed opens SubscribeActivity with priority 5; cancel opens the Play
     * subscriptions page and shows a toast when no app can handle it.
     */
    fun showUpdateOrDowngradeMessage(student: DataStudent,context: Context) {
        if (isAdded) {
        val view = layoutInflater.inflate(R.layout.activity_subscribe_plan,null)
            val dialog = BottomSheetDialog(context)

            dialog.setContentView(view)
            val message = dialog.findViewById<TextView>(R.id.tvCall)
            val proceed = dialog.findViewById<Button>(R.id.btnYES)
            val cancel = dialog.findViewById<Button>(R.id.btnProceed)

            val msg = "You have to upgrade or downgrade your plan to check with the {{StudentName}}, " +
                    "as your kid {{StudentName}} is a newly added and was not covered under your existing plan"
            message!!.text = msg.replace("{{StudentName}}",student.student_name!!)

            proceed!!.setOnClickListener {
                dialog.hide()

                val intent = Intent(this@BaseFragment.context, SubscribeActivity::class.java)
                intent.putExtra(Constants.SLIDER_PRIORITY_ID,5)
                startActivity(intent)
                requireActivity().overridePendingTransition(R.anim.bottom_up,R.anim.nothing)
            }

            cancel!!.setOnClickListener {
                dialog.hide()

                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context,"Cant open the browser", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }

            dialog.show()


        }
    }


    /**
     * Requests any permissions collected in the list under LOAD_PAYMENT_DATA_REQUEST_CODE and
     * returns false so the caller waits for the result; with an empty list it returns true.
     */
    fun checkAndRequestPermissions(): Boolean {
        val listPermissionsNeeded: MutableList<String> = ArrayList()

        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                listPermissionsNeeded.toTypedArray(),
                LOAD_PAYMENT_DATA_REQUEST_CODE
            )
            return false
        }

        return true
    }

    fun Context.toast(message: Int) {
        Toast.makeText(this, resources.getString(message), Toast.LENGTH_SHORT).show()
    }

    /**
     * Reads the fragment's resources, so it throws when the fragment is not attached.
     */
    val isRTL: Boolean
        get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL


    /**
     * Reads the EXIF orientation from the URI path as a file path; ROTATE_90 turns the bitmap 90
     * degrees, and any other value, including flips, returns it unchanged. A URI without a path
     * gives null.
     */
    @Throws(IOException::class)
    private fun rotateImageIfRequired(img: Bitmap, selectedImage: Uri): Bitmap? {
        return if (selectedImage.path != null) {
            val ei = ExifInterface(selectedImage.path!!)
            val orientation =
                ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
                else -> img
            }
        } else null
    }


    /**
     * The input bitmap is recycled after the rotated copy is made, so callers must use only the
     * returned bitmap.
     */
    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    /**
     * Returns null when the external storage directory does not exist. If the source file is
     * missing, nothing is copied but the destination path is still returned.
     */
    fun renameFile(file: File): File? {
        @SuppressLint("SdCardPath") val dir = Environment.getExternalStorageDirectory()
        if (dir.exists()) {
            // The name is a random 0–999 number plus ".png"; an existing file with that name is
            // overwritten.
            val name: String = Random().nextInt(1000).toString() + ".png"
            val destFile: File = File(dir, name)
            if (file.exists()) file.copyTo(destFile, true)
            return destFile
        }
        return null
    }

    /**
     * Only HTTP 401 leads to action, and other errors pass silently. Any exception thrown while
     * resetting is recorded to Crashlytics rather than rethrown.
     */
    fun handleExceptions(errorHttp: Throwable) {
        try {
            if (errorHttp is HttpException) {
                val httpErr: HttpException = errorHttp
                if (httpErr.code() == 401) {
                    if (httpErr.code() == 401) {
                        val userUniqueId: String? =
                            AppDelegate.instance.getStringFromPref(Constants.userUniqueId)
                        val clickProperties = Bundle()
                        clickProperties.putString("userUniqueId", userUniqueId)
                        clickProperties.putBoolean("tokenExpired", true)
                        resetDefault()
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Clears preferences, logs out of Intercom, then deletes the listed tables and all remaining
     * Realm data in one transaction. Failures are recorded to Crashlytics, and the outer finally
     * still sends the user to sign-in.
     */
    fun resetDefault() {
        try {
            try {
                AppDelegate.instance.clearPref()
                Intercom.client().logout()
                val realm = Realm.getDefaultInstance()

                try {
                    realm.beginTransaction()
                    realm.delete(tblKids::class.java)
                    realm.delete(tblDrivers::class.java)
                    realm.delete(tblAutomatedNotifications::class.java)
                    realm.delete(tblCustomNotifications::class.java)
                    realm.delete(tblUser::class.java)
                    realm.deleteAll()
                    realm.commitTransaction()
                } finally {
                    // Rolls back when an exception interrupted the transaction before commit, so
                    // the realm can still be closed.
                    if (realm.isInTransaction) realm.cancelTransaction()
                    realm.close()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } finally {
            // Runs whether or not the cleanup succeeded; finishAffinity closes this task's
            // activities so Back cannot return to the signed-in screens. requireActivity throws if
            // the fragment is detached.
            val mIntent = Intent(context, SigninActivity::class.java)
            startActivity(mIntent)
            requireActivity().finishAffinity()
            requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }
    /**
     * The language-code check alone makes a device set to ar_EG return true, whatever its display
     * name.
     */
    fun isLangArabic(): Boolean {
        // The display language name is given in the default locale, so both the English and the
        // Arabic-script names are checked. lowercase is given the default locale.
        if (Locale.getDefault().displayLanguage.lowercase(Locale.getDefault()).contains("arabic")
            || Locale.getDefault().language == "ar"
            || Locale.getDefault().displayLanguage.lowercase(Locale.getDefault()).contains("العربية")
        ) {
            return true
        } else {
            return false
        }
    }
}
