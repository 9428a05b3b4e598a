package android.calltech.com.utilities

import android.calltech.com.helper.AlertRepository
import android.calltech.com.realm.tblUser
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/**
 * App-wide keys, addresses and small helpers. Pref keys and extra keys hold their own names.
 */
object Constants {

    // SharedPreferences file and keys
    const val KEY_APP_REFER = "KEY_APP_REFER"
    const val KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN"
    const val KEY_IS_LOGGDED_IN = "KEY_IS_LOGGDED_IN"
    const val KEY_IS_TEMP = "KEY_IS_TEMP"
    const val KEY_BUNDLE_ID = "KEY_BUNDLE_ID"
    const val PUSH_TOKEN = "PUSH_TOKEN"
    const val USER_ID = "USER_ID"
    const val SCHOOL_ID = "SCHOOL_ID"
    const val USER_TYPE_ID = "USER_TYPE_ID"
    const val USER_IDENTITY = "USER_IDENTITY"
    const val USER_IDENTITY_IMAGE = "USER_IDENTITY_IMAGE"
    const val USER_NAME = "USER_NAME"
    const val SECOND_NAME = "SECOND_NAME"
    const val THIRD_NAME = "THIRD_NAME"
    const val FOURTH_NAME = "FOURTH_NAME"
    const val FULL_NAME = "FULL_NAME"
    const val USER_MOBILE = "USER_MOBILE"
    const val USER_PROFILE_PIC = "USER_PROFILE_PIC"
    const val userUniqueId = "userUniqueId"
    const val permReport = "permReport"
    const val permBus = "permBus"
    private const val DEVICE_ID = "DEVICE_ID"

    // Intent extra keys
    const val SLIDER_PRIORITY_ID = "SLIDER_PRIORITY_ID"
    const val TRANSACTION_ID = "TRANSACTION_ID"
    const val DRIVER_ID = "DRIVER_ID"
    const val IS_UPDATE_DRIVER_INFO = "IS_UPDATE_DRIVER_INFO"

    // Server addresses. Each reads a system property first, so tests and local runs can point the
    // app at a stand-in server; every value must end in "/".
    val baseUrl: String get() = System.getProperty("calltech.baseUrl", "https://api.app.example/api/")
    val baseUrlV2: String get() = System.getProperty("calltech.baseUrlV2", "https://apiv2.app.example/api/")
    val baseRouteUrl: String get() = System.getProperty("calltech.baseRouteUrl", "https://router.project-osrm.org/")
    val baseGoogleApiUrl: String get() = System.getProperty("calltech.baseGoogleApiUrl", "https://maps.googleapis.com/maps/api/geocode/")
    val baseInvoiceUrl: String get() = System.getProperty("calltech.baseInvoiceUrl", "https://api.app.example/")

    // Ad unit ids (Google's published test units)
    private const val TEST_BANNER = "ca-app-pub-3940256099942544/6300978111"
    private const val TEST_INTERSTITIAL = "/6499/example/interstitial"
    const val BANNER_ANNOUNCE_VIEW_AD_UNIT_ID = TEST_BANNER
    const val BANNER_ANNOUNCEPERMISSION_VIEW_AD_UNIT_ID = TEST_BANNER
    const val BANNER_Driver_INSERT_AD_UNIT_ID = TEST_BANNER
    const val BANNER_Driver_VIEW_AD_UNIT_ID = TEST_BANNER
    const val BANNER_DRIVER_PROMO_UNIT_ID = TEST_BANNER
    const val BANNER_PICKUP_VIEW_AD_UNIT_ID = TEST_BANNER
    const val BANNER_PICKUP_CONFIRM_VIEW_AD_UNIT_ID = TEST_BANNER
    const val BANNER_PICKUP_RESPONSE_VIEW_AD_UNIT_ID = TEST_BANNER
    const val BANNER_PICKUP_PERMISSION_VIEW_AD_UNIT_ID = TEST_BANNER
    const val INTERTIAL_ANNOUNCE_AD_UNIT_ID = TEST_INTERSTITIAL
    const val INTERTIAL_CALL_SUPPORT_AD_UNIT_ID = TEST_INTERSTITIAL
    const val INTERTIAL_PICKUP_CONFIRM_AD_UNIT_ID = TEST_INTERSTITIAL
    const val INTERTIAL_PICKUP_CANCEL_AD_UNIT_ID = TEST_INTERSTITIAL
    const val INTERTIAL_REPORTS_AD_UNIT_ID = TEST_INTERSTITIAL

    // Lottie assets
    const val loader = "dots_loader.json"
    const val calltechSplash = "calltech_splash.json"

    // Notifications
    const val channelId = "calltech_channel"
    const val channelName = "CallTech"
    const val notificationTypeSchool = "NotificationBySchool"

    @JvmField
    val englishLocale: Locale = Locale.ENGLISH

    /**
     * True when a stored user row is subscribed. It opens its own Realm, so any thread may ask.
     */
    @get:JvmName("userSubscribed")
    val isUserSubscribed: Boolean
        get() = isUserSubscribed()

    fun isUserSubscribed(): Boolean {
        val realm = Realm.getDefaultInstance()
        try {
            return realm.where(tblUser::class.java).equalTo("is_subscribed", true).findFirst() != null
        } finally {
            realm.close()
        }
    }

    @get:JvmName("langArabic")
    val isLangArabic: Boolean
        get() = isLangArabic()

    fun isLangArabic(): Boolean {
        val language = Locale.getDefault().displayLanguage.lowercase(Locale.getDefault())
        return language.contains("arabic") || Locale.getDefault().language == "ar" || language.contains("العربية")
    }

    fun isNet(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * The device's ANDROID_ID; where the system gives none, an id made once and kept in its own
     * preferences file, so logging out (which clears KEY_APP_REFER) keeps the same device.
     */
    fun getUniqueId(context: Context): String? {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val prefs = context.getSharedPreferences(DEVICE_ID, Context.MODE_PRIVATE)
        return prefs.getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(DEVICE_ID, it).apply()
        }
    }

    /**
     * Arabic-Indic and Persian digits and separators become ASCII, e.g. "١٢٫٥٠" -> "12.50".
     */
    fun convertToEnglish(value: String): String {
        val out = StringBuilder()
        for (c in value) {
            out.append(
                when (c) {
                    in '٠'..'٩' -> '0' + (c - '٠')
                    in '۰'..'۹' -> '0' + (c - '۰')
                    '٫' -> '.'
                    '٬' -> ','
                    else -> c
                }
            )
        }
        return out.toString()
    }

    @JvmName("convertToEnglishOrNull")
    fun convertToEnglish(value: String?): String? = value?.let { convertToEnglish(it) }

    @JvmName("convertToEnglishExt")
    fun String.convertToEnglish(): String = convertToEnglish(this)

    fun convertDigitsToEnglish(value: String): String = convertToEnglish(value)

    /**
     * ASCII digits become Arabic-Indic, e.g. "10:30" -> "١٠:٣٠".
     */
    fun convertToAr(value: String): String {
        val out = StringBuilder()
        for (c in value) out.append(if (c in '0'..'9') '٠' + (c - '0') else c)
        return out.toString()
    }

    private val formatSpecifier = Regex("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?[a-zA-Z%]|\\d")

    /**
     * Like convertToAr, but format specifiers such as "%01d" keep their digits, so the result
     * still works as a String.format pattern. Null gives "".
     */
    fun convertAr(value: String?): String =
        formatSpecifier.replace(value ?: "") { if (it.value.length == 1) convertToAr(it.value) else it.value }

    /**
     * A server timestamp such as "2023-05-14T08:30:00" shown as "14 May 2023 08:30 AM"; a value
     * in another form is shown unchanged.
     */
    fun getDateTime(value: String): String =
        reformat(value, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy hh:mm a") ?: value

    /**
     * A stored date of birth ("MM/dd/yyyy 00:00:00" or "MM/dd/yyyy") shown as "dd/MM/yyyy".
     */
    fun parseDob(value: String): String = reformat(value, "MM/dd/yyyy", "dd/MM/yyyy") ?: value

    /**
     * The shown date of birth back in the stored form, or null when it is not a date.
     */
    fun parseDobForServer(value: String): String? = reformat(value, "dd/MM/yyyy", "MM/dd/yyyy 00:00:00")

    fun parseDobForServer(value: String, inputPattern: String, outputPattern: String): String =
        reformat(value, inputPattern, outputPattern) ?: value

    private fun reformat(value: String, inputPattern: String, outputPattern: String): String? =
        try {
            val date = SimpleDateFormat(inputPattern, Locale.ENGLISH).parse(convertToEnglish(value))
            if (date == null) null else SimpleDateFormat(outputPattern, Locale.ENGLISH).format(date)
        } catch (e: Exception) {
            null
        }

    fun checkSinglePermission(permission: String, context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Geofences need background location from Q on, and fine location before it.
     */
    fun isCheckIfGeofenceEnabled(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            checkSinglePermission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, context)
        else
            checkSinglePermission(android.Manifest.permission.ACCESS_FINE_LOCATION, context)

    /**
     * Adds the saved school geofences again, so one the parent is already inside fires at once.
     */
    fun scheduleJobForGeofence(context: Context) {
        val alertRepository = AlertRepository(context)
        for (reminder in alertRepository.all) {
            alertRepository.add(reminder, {}, {})
        }
    }

    fun checkGMS(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Huawei Mobile Services are present when the HMS Core package is installed.
     */
    fun checkHMS(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo("com.huawei.hwid", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Links keep working but are drawn without underlines.
     */
    fun stripUnderlines(textView: TextView) {
        val text = SpannableString(textView.text)
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : URLSpan(span.url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, end, 0)
        }
        textView.text = text
    }
}
