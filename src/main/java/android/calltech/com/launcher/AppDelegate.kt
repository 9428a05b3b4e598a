/*
 * Acts as the application object: at process start it records itself as a static singleton, opens
 * a private preferences file, sets up and opens the default Realm database, and starts Intercom.
 * The other methods are typed wrappers over that preferences file, including a Gson-serialized map
 * of String to Long, plus a slot for the current activity. The preference methods dereference the
 * preferences with !!, so onCreate must run before any of them is called.
 */
package android.calltech.com.launcher

import android.app.Activity
import android.app.Application
import android.calltech.com.R
import android.calltech.com.utilities.Constants
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.intercom.android.sdk.Intercom
import io.realm.Realm
import io.realm.RealmConfiguration

import java.lang.reflect.Type

class AppDelegate : Application() {

    private val TAG = "AppDelegate"

    lateinit var realm: Realm

    /**
     * Realm schema version; a stored file with another version needs a migration, which the
     * configuration below handles by deleting the database.
     */
    private var RealmVersion: Long = 27
    private var RealmDbName: String = "calltech.realm"

    private var mSharedPref: SharedPreferences? = null
    private var mApp: AppDelegate? = null

    private var currentActivity: Activity? = null
    val gson: Gson = Gson()

    override fun onCreate() {

        super.onCreate()

        instance = this
        mApp = this
        Log.d(TAG, "--* CallTech Application is started *--")

        mSharedPref = this.getSharedPreferences(Constants.KEY_APP_REFER, Context.MODE_PRIVATE)

        Realm.init(this)
        // With deleteRealmIfMigrationNeeded, any schema mismatch wipes all stored Realm data
        // instead of migrating it.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder()
                .name(RealmDbName)
                .schemaVersion(RealmVersion)
                .deleteRealmIfMigrationNeeded()
                .build())
        // Opened once and kept for the application's lifetime; a Realm instance is tied to the
        // thread that opens it, here the main thread.
        realm = Realm.getDefaultInstance()

        Intercom.initialize(this, resources.getString(R.string.intercom_key), resources.getString(R.string.intercom_app))

    }

    companion object {

        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AppDelegate
            private set

        @JvmName("instanceOf")
        fun getInstance(): AppDelegate = instance
    }

    fun getApp(): AppDelegate {
        return mApp!!
    }

    fun addBoolToPref(key: String, value: Boolean) {
        mSharedPref?.edit()?.putBoolean(key, value)!!.apply()
    }

    fun getBoolFromPref(key: String): Boolean {
        return mSharedPref!!.getBoolean(key, false)
    }

    fun addStringToPref(key: String, value: String?) {
        if (value != null) {
            mSharedPref?.edit()?.putString(key, value)!!.apply()
        }
    }

    fun addHashMapToPref(key: String, value: HashMap<String, Long>) {
        // An empty map is not written, so a map stored earlier under the same key stays in place.
        if (value.isNotEmpty()) {
            val json = gson.toJson(value)
            mSharedPref?.edit()?.putString(key, json)!!.apply()
        }
    }

    fun getHashMapToPref(key: String): HashMap<String, Long> {
        var map = HashMap<String, Long>()
        val json = mSharedPref!!.getString(key, null)
        // TypeToken keeps the generic type so Gson can rebuild the map as HashMap<String, Long>.
        val madHashMap: Type = object : TypeToken<HashMap<String, Long>>() {}.type
        if (json != null) {
            map = gson.fromJson(json, madHashMap)
        }
        return map
    }

    fun getStringFromPref(key: String): String {
        // A missing key yields an empty string, which isAuthToken reads as no token.
        return mSharedPref!!.getString(key, "")!!
    }

    fun getContext(): Context {
        return mApp!!
    }

    fun addLongToPref(key: String, value: Long) {
        mSharedPref!!.edit().putLong(key, value).apply()
    }

    fun clearPref() {
        // commit writes synchronously, unlike the apply calls in the add methods.
        mSharedPref!!.edit().clear().commit()
    }

    fun removePref(key: String) {
        mSharedPref!!.edit().remove(key).commit()
    }

    fun getLongFromPref(key: String): Long? {
        // A missing key returns 0, never null, despite the nullable return type.
        return mSharedPref!!.getLong(key, 0L)
    }

    fun getIntFromPref(key: String): Int {
        return mSharedPref!!.getInt(key, 0)
    }

    fun addIntToPref(key: String, value: Int) {
        mSharedPref!!.edit().putInt(key, value).apply()
    }

    /**
     * Set the currently running activity
     */
    fun setCurrentActivity(activity: Activity) {
        currentActivity = activity
    }

    /**
     * Get the currently running activity
     */
    fun getCurrentActivity(): Activity {
        // Throws NullPointerException if setCurrentActivity has not been called yet.
        return currentActivity!!
    }

    val isAuthToken: Boolean
        get() {
            val token = getStringFromPref(Constants.KEY_AUTH_TOKEN)
            return !token.isBlank()
        }
}
