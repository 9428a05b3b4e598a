/*
 * Gives every screen that extends it shared helpers: lazily built API clients, language and
 * subscription checks read from Constants and Realm, connectivity and dialog helpers, the canteen
 * cart check, device details, and the logout and session-reset paths. A subclass keeps its running
 * Rx call in disposable, which onDestroy disposes, and keeps its cart sum in totalPrice, which
 * canAddProducts reads. Failed requests go to handleExceptions, where a 401 leads to resetDefault;
 * that wipes local state and restarts the app at sign-in.
 */
package android.calltech.com.base

import android.annotation.SuppressLint
import android.app.Activity
import android.calltech.com.BuildConfig
import android.calltech.com.R
import android.calltech.com.activities.signin.SigninActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataCanteen
import android.calltech.com.model.DeviceInfo
import android.calltech.com.model.UserDeviceInfo
import android.calltech.com.model.Wallet
import android.calltech.com.network.ApiService
import android.calltech.com.realm.tblAutomatedNotifications
import android.calltech.com.realm.tblCustomNotifications
import android.calltech.com.realm.tblDrivers
import android.calltech.com.realm.tblKids
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.BillingViewModel
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.intercom.android.sdk.Intercom
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File
import java.util.Locale
import java.util.Random

import retrofit2.HttpException

/**
 * The activities' common base, the activity twin of BaseFragment. Members that callers use both
 * as properties and as Java-style accessors are declared in both forms.
 */
@Suppress("DEPRECATION")
open class BaseActivity : AppCompatActivity() {

    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * onDestroy disposes only the subscription held here at that moment; one that was replaced
     * earlier is not disposed by it.
     */
    @JvmField var disposable: Disposable? = null
    /**
     * Fixed at 100; Java callers read it through getLOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    @JvmField val LOAD_PAYMENT_DATA_REQUEST_CODE = 100
    @JvmField val deviceType: String? = "Android"
    /**
     * Sum of the cart so far; canAddProducts adds the next product's price to it before comparing,
     * and nothing in this class updates it.
     */
    @JvmField var totalPrice = 0.0
    @JvmField var dailyLeftLimit = 0.0
    var totalVat = 0.0

    /**
     * The JvmName renames the property getter to apiServe() so it does not clash on the JVM with
     * the explicit getApiServe() below; lazy builds the client on first use and reuses it for the
     * activity's life.
     */
    @get:JvmName("apiServe")
    val apiServe: ApiService by lazy { ApiService.create() }
    /**
     * A second client, from ApiService.googleApis(), also built only on first use.
     */
    val apiGeoCode: ApiService by lazy { ApiService.googleApis() }

    fun getApiServe(): ApiService = apiServe
    fun setDisposable(d: Disposable?) { disposable = d }
    fun getLOAD_PAYMENT_DATA_REQUEST_CODE(): Int = LOAD_PAYMENT_DATA_REQUEST_CODE
    fun getDeviceType(): String? = deviceType
    fun getTotalPrice(): Double = totalPrice
    fun getDailyLeftLimit(): Double = dailyLeftLimit

    /**
     * Same renaming as apiServe: without it the property getter would compile to isLangArabic()
     * and clash with the function below.
     */
    @get:JvmName("langArabic")
    val isLangArabic: Boolean get() = isLangArabic()
    fun isLangArabic(): Boolean = Constants.isLangArabic()

    /**
     * Renamed to userSubscribed() for the same clash with isUserSubscribed().
     */
    @get:JvmName("userSubscribed")
    val isUserSubscribed: Boolean get() = isUserSubscribed()
    fun isUserSubscribed(): Boolean = Constants.isUserSubscribed()

    /**
     * True when a stored user row says the school is subscribed.
     */
    @get:JvmName("schoolSubscribed")
    val isSchoolSubscribed: Boolean get() = isSchoolSubscribed()
    /**
     * Queries the Realm held by AppDelegate rather than opening one, so nothing is closed here;
     * any stored user row with the flag set is enough.
     */
    fun isSchoolSubscribed(): Boolean =
        AppDelegate.instance.realm.where(tblUser::class.java).equalTo("is_school_subscribed", true).findFirst() != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched for each activity and dropped again in onDestroy.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending request from delivering its result into a destroyed screen;
        // the field is then nulled so the finished activity keeps no reference to it.
        disposable?.dispose()
        disposable = null
        firebaseAnalytics = null
    }

    /**
     * Returns the connectivity result and toasts when offline, so callers only need to stop on
     * false.
     */
    fun isNetCheck(context: Context): Boolean {
        val isNet = isNet(context)
        if (!isNet) {
            showNoInternetMessage(context)
        }
        return isNet
    }

    fun showNoInternetMessage(context: Context) {
        Toast.makeText(context, R.string.net_message, Toast.LENGTH_SHORT).show()
    }

    fun isNet(context: Context): Boolean = Constants.isNet(context)

    fun showMessage(message: String?, header: String, context: Context) {
        // Skips the dialog when the activity is finishing, since its window may already be gone.
        if (isFinishing) return
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(header)
        alertDialog.setMessage(message)
        // The OK button only dismisses the dialog.
        alertDialog.setPositiveButton(getString(R.string.ok)) { _, _ -> }
        alertDialog.create().show()
    }

    /**
     * Passes index as SLIDER_PRIORITY_ID to the subscription screen, which opens sliding up from
     * the bottom.
     */
    fun showSubscriptionMessage(message: String, header: String, index: Int) {
        val intent = Intent(this, SubscribeActivity::class.java)
        intent.putExtra(Constants.SLIDER_PRIORITY_ID, index)
        startActivity(intent)
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
    }

    /**
     * Reports ranges other than one week need the student's subscription. Without it the
     * subscription screen opens (slider 5) and true is returned, so the caller skips the reload.
     */
    fun needSubscription(studentId: Int, activity: Activity): Boolean {
        // The view model is scoped to this activity, while the subscription screen is started from
        // the activity passed in.
        val billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        if (billingViewModel.isStudentSubscribed(studentId)) return false
        val intent = Intent(activity, SubscribeActivity::class.java)
        intent.putExtra(Constants.SLIDER_PRIORITY_ID, 5)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
        return true
    }

    /**
     * 1 when one more of the product fits, -1 when it would pass what the student may spend today
     * (the smaller of the daily withdraw limit and the balance), -2 when it is out of stock (the
     * stored stock already drops by one for each unit put in the cart).
     */
    fun canAddProducts(dataCanteen: DataCanteen, wallet: Wallet): Int {
        // The limit is the smaller of the two values: with a daily limit of 20 and a balance of 15
        // the limit is 15, so with 10 already in the cart a product at 6 gives 16 > 15 and -1,
        // while one at 5 gives exactly 15 and passes on to the stock check.
        val limit = if (wallet.daily_withdraw_limit < wallet.balance_amount) wallet.daily_withdraw_limit else wallet.balance_amount
        return when {
            totalPrice + dataCanteen.product_price > limit -> -1
            // Checked only after the price, so a product that is both over the limit and out of
            // stock gives -1.
            dataCanteen.product_stock < 1 -> -2
            else -> 1
        }
    }

    fun toast(context: Context, message: Int) {
        // The string is resolved through the context passed in, not through this activity.
        Toast.makeText(context, context.resources.getString(message), Toast.LENGTH_SHORT).show()
    }

    fun toast(message: Int) = toast(this, message)

    /**
     * Reads the layout direction of the current configuration, separately from the language flag
     * that isLangArabic reads.
     */
    fun isRTL(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    fun convertToAr(value: String): String = Constants.convertToAr(value)

    /**
     * The country's name for a region code, in Arabic when the app shows Arabic.
     */
    fun getCountryZipCode(code: String): String =
        Locale(if (isLangArabic()) "ar" else "en", code).displayCountry.trim()

    /**
     * The pattern must match the whole string, so surrounding spaces or an empty string give
     * false.
     */
    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun hideKeyBoard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getVersion(): String = BuildConfig.VERSION_NAME

    /**
     * Avoids repeating the maker: with manufacturer "Maker", a model "X1" gives "Maker X1", and a
     * model "maker X1" (case ignored) is returned as it stands.
     */
    fun getDeviceName(): String =
        if (Build.MODEL.startsWith(Build.MANUFACTURER, true)) Build.MODEL else Build.MANUFACTURER + " " + Build.MODEL

    /**
     * True when an su binary is found in one of the usual places.
     */
    fun checkRoot(): Boolean = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/system/app/Superuser.apk"
    ).any { File(it).exists() }

    /**
     * Only SUCCESS counts; services that are missing, outdated or disabled all give false.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Offers the store page of the new version. A forced update has no other way out.
     */
    fun askForUpdate(deviceInfo: DeviceInfo) {
        // Same finishing guard as showMessage.
        if (isFinishing) return
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Update available")
        builder.setMessage("Version ${deviceInfo.store_version} is available in the store.")
        // A forced update can neither be cancelled by back or an outside tap nor dismissed with
        // Later, since that button is added only for optional updates.
        builder.setCancelable(!deviceInfo.is_force_update_required)
        builder.setPositiveButton("Update") { _, _ ->
            try {
                // The market scheme opens the store app; when no app handles it,
                // ActivityNotFoundException leads to the web page instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
            // On a forced update finishAffinity closes this activity and the ones below it in the
            // task, so the old version is left once the store opens.
            if (deviceInfo.is_force_update_required) finishAffinity()
        }
        if (!deviceInfo.is_force_update_required) {
            builder.setNegativeButton("Later") { _, _ -> }
        }
        builder.create().show()
    }

    /**
     * Tells the server this device logs out; callers clear prefs and Realm right after, so the
     * ids are read first.
     */
    fun handleLogOut() {
        // The !! throws if Constants.getUniqueId gives null, before any request is sent.
        val userDeviceInfo = UserDeviceInfo(
            Constants.getUniqueId(this)!!,
            AppDelegate.instance.getStringFromPref(Constants.userUniqueId)
        )
        // The subscription is not kept in disposable, so finishing the activity does not cancel
        // the call; the response body is closed on success and a failure is only recorded.
        apiServe.recordLogOut(userDeviceInfo)
            .subscribeOn(Schedulers.io())
            .subscribe({ it.close() }, { FirebaseCrashlytics.getInstance().recordException(it) })
    }

    fun renameFile(file: File): File? {
        // The copy goes into the root of external storage under a random name from 0.png to
        // 999.png, e.g. 42.png, replacing a file of that name; if the source does not exist, the
        // path is still returned.
        @SuppressLint("SdCardPath") val dir = Environment.getExternalStorageDirectory()
        if (dir.exists()) {
            val name: String = Random().nextInt(1000).toString() + ".png"
            val destFile = File(dir, name)
            if (file.exists()) file.copyTo(destFile, true)
            return destFile
        }
        // Null when the external storage directory does not exist.
        return null
    }

    /**
     * Only an HTTP 401 leads to resetDefault; anything thrown while resetting goes to Crashlytics.
     */
    fun handleExceptions(errorHttp: Throwable) {
        try {
            if (errorHttp is HttpException && errorHttp.code() == 401) {
                resetDefault()
            }
        } catch (e: Exception) {
            // resetDefault catches its own clearing errors, so what reaches here comes from its
            // finally block, such as starting the sign-in screen.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Clears prefs, Intercom and Realm, then opens sign-in; sign-in opens even when clearing fails.
     */
    fun resetDefault() {
        try {
            try {
                AppDelegate.instance.clearPref()
                Intercom.client().logout()
                // Opens its own Realm reference, separate from the one AppDelegate holds, and
                // closes it in the finally below.
                val realm = Realm.getDefaultInstance()
                try {
                    // All deletes run in one transaction; if any of them throws, the commit is
                    // skipped and the finally cancels it.
                    realm.beginTransaction()
                    realm.delete(tblKids::class.java)
                    realm.delete(tblDrivers::class.java)
                    realm.delete(tblAutomatedNotifications::class.java)
                    realm.delete(tblCustomNotifications::class.java)
                    realm.delete(tblUser::class.java)
                    realm.deleteAll()
                    realm.commitTransaction()
                } finally {
                    // After a successful commit the Realm is no longer in a transaction, so the
                    // cancel runs only when a step failed, and it must come before close.
                    if (realm.isInTransaction) realm.cancelTransaction()
                    realm.close()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } finally {
            startActivity(Intent(this, SigninActivity::class.java))
            // finishAffinity after startActivity drops this activity and the ones below it in the
            // task, so back cannot return to screens of the signed-out session.
            finishAffinity()
            // Sign-in slides in from the left while the old screen slides out to the right.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }
}
