/*
 * Runs the settings screen: the user's profile details, links to account, password, subscription,
 * offers, help and policy pages, logout, and an automated-call switch that adds or removes school
 * geofences. On open it asks the server whether the user has a registered geofence. It then sets
 * the switch from that reply, the stored local alerts, location state and subscription, and raises
 * a flag so the switch listener skips that one programmatic change. When the user flips the
 * switch, the code checks subscription and location, stores the "geofence" preference, then adds
 * or removes one local alert per student and calls the matching server endpoint after each local
 * change succeeds. Logout clears preferences, the Intercom identity and the Realm database, then
 * returns to sign-in.
 */
package android.calltech.com.activities.profile

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.activities.reward.RewardActivity
import android.calltech.com.activities.signin.SigninActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.activities.subscribe.SubscriptionListActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivitySettingBinding
import android.calltech.com.helper.AlertRepository
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.Reminder
import android.calltech.com.model.StudentGeoFence
import android.calltech.com.realm.tblAutomatedNotifications
import android.calltech.com.realm.tblCustomNotifications
import android.calltech.com.realm.tblDrivers
import android.calltech.com.realm.tblKids
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * Handles all row clicks through onClick and drives the automated-call switch through the listener
 * attached in onCreate.
 */
class SettingActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySettingBinding
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var bottom_sheet: LinearLayout
    internal var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * Set by IsUserHasRegisteredGeofence just before it sets the switch, then read and cleared by
     * the next listener call.
     */
    var isManualSwitchChecked = false
    /**
     * Request code for PermissionActivity, matched again in onActivityResult.
     */
    var PERMISSION_LOCATION_DATA_REQUEST_CODE = 118
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.relChangePassword.setOnClickListener(this)
        binding.relPolicy.setOnClickListener(this)
        binding.relProfile.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.cardLogOut.setOnClickListener(this)
        binding.relhelp.setOnClickListener(this)
        binding.relSubscriptions.setOnClickListener(this)
        binding.relOffers.setOnClickListener(this)
        // The reply arrives through the main-thread scheduler, so it is handled only after
        // onCreate returns and the switch listener below is already attached.
        IsUserHasRegisteredGeofence()
        getAppFullVersion()

        binding.switchAutomatedCall.setOnCheckedChangeListener { buttonView, isChecked ->

            // Skip the change made programmatically after loading the geofence state
            if(isManualSwitchChecked) {
                isManualSwitchChecked = false
                return@setOnCheckedChangeListener
            }
            if(isChecked){

                val isSubscribed = isUserSubscribed()
                if(!isSubscribed){

                    val i = Intent(this@SettingActivity, SubscribeActivity::class.java)
                    i.putExtra(Constants.SLIDER_PRIORITY_ID, 8)
                    startActivity(i)
                    overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                    // Setting the switch back to false re-enters this listener on the unchecked
                    // branch. That stores "geofence" as false and also runs removeGeofence.
                    binding.switchAutomatedCall.isChecked = false

                }
                else{

                    val isLocationEnabled = Constants.isCheckIfGeofenceEnabled(applicationContext)
                    if(!isLocationEnabled) {
                        // Reverting here re-enters the listener the same way. If
                        // PermissionActivity later returns RESULT_OK, onActivityResult checks the
                        // switch again, and this branch repeats the subscription and location
                        // checks.
                        binding.switchAutomatedCall.isChecked = false
                        val i = Intent(this@SettingActivity, PermissionActivity::class.java)

                        startActivityForResult(i, PERMISSION_LOCATION_DATA_REQUEST_CODE)
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                    }
                    else {
                        // The preference is stored before registration starts. If the server call
                        // fails, registerGeofence resets it to false.
                        AppDelegate.getInstance().addBoolToPref("geofence",true)
                        fetchGeoFence()
                    }
                }

            }
            else{
                // Unchecking, whether by the user or by code, always stores false and removes
                // every student's local alert.
                AppDelegate.getInstance().addBoolToPref("geofence",false)
                fetchGeoFence(true)
            }

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }
    override fun onResume() {
        super.onResume()

        // Reread on every resume, so the header shows the locally stored user each time this
        // screen comes back to the front.
        val userObject =  DataBaseRepository().getUser()

        binding.txtUserNmae.text = userObject.user_name
        binding.txtMobile.text = userObject.mobile
        val image_url = userObject.user_profile_image



        // A null URL falls back to the bundled avatar; both images are circle-cropped.
        if (image_url != null)
            Glide.with(this@SettingActivity
            ).load(image_url
            ).apply(RequestOptions.circleCropTransform()
            ).into(binding.imgUserPic)
        else
            Glide.with(this@SettingActivity
            ).load(R.drawable.user_avtar_new
            ).apply(RequestOptions.circleCropTransform()
            ).into(binding.imgUserPic)



        // The Intercom identity and attributes are pushed again on every resume. UserType is
        // "Driver" only when the stored USER_TYPE_ID is 2, and "Parent" for any other value;
        // AppLanguage is "ar" or "en" from isLangArabic.
        val userName = userObject.user_name
        val userPhone = userObject.mobile
        val userId = userObject.user_id

        // Custom attributes
        val userType = if(AppDelegate.getInstance().getIntFromPref(Constants.USER_TYPE_ID)==2) "Driver" else "Parent"
        val appLanguage = if(isLangArabic) "ar" else "en"

        val userAttribute = UserAttributes.Builder()
                .withName(userName)
                .withPhone(userPhone)
                .withUserId(userId.toString())
                .withCustomAttribute("UserType", userType)
                .withCustomAttribute("AppLanguage", appLanguage)
                .build()
        // Registration uses the same string user id as the attributes, so updateUser applies to
        // that identified user.
        val registration = Registration().withUserId(userId.toString())
        Intercom.client().registerIdentifiedUser(registration)
        Intercom.client().updateUser(userAttribute!!)




    }


    override fun onClick(v: View?) {
        // A null view throws here, through the non-null assertion.
        when (v!!.id) {
            R.id.relOffers ->
                startActivity(Intent(this, RewardActivity::class.java))

            R.id.relSubscriptions ->
                startActivity(Intent(this, SubscriptionListActivity::class.java))

            R.id.cardLogOut -> {
                val alertMessage = getString(R.string.msgLogOut)
                val alertTitle = getString(R.string.titleLogOut)
                showLogOutMessage(alertMessage, alertTitle)
            }

            R.id.relhelp -> {
                Intercom.client().displayHelpCenter()
            }

            R.id.imgBack -> {
                onBackPressed()
            }

            R.id.relPolicy -> {
                val url = "https://vendor.example/docs/tos.html"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                startActivity(intent)
            }
            R.id.relProfile -> {
                startActivity(Intent(this, MyAccountActivity::class.java))
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }

            R.id.relChangePassword -> {
                // When isNetCheck reports no connection, the reset-password screen is not opened.
                if (!isNetCheck(this)   )
                    return

                startActivity(Intent(this, ResetPasswordActivity::class.java))
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
    }

    /**
     * Asks for confirmation; only the positive button logs out.
     */
    fun showLogOutMessage(message: String, header: String) {
        val syncAlertDialog = AlertDialog.Builder(this)
        syncAlertDialog.setTitle(header)
        syncAlertDialog.setMessage(message)
        val yes = getString(android.R.string.yes)
        val no = getString(android.R.string.no)
        syncAlertDialog.setPositiveButton(yes, DialogInterface.OnClickListener { dialogInterface, i ->
            try {
                handleLogOut()
                // Preferences are cleared, which also drops the stored "geofence" flag and user
                // type.
                AppDelegate.getInstance().clearPref()
                Intercom.client().logout()
                // use closes the Realm instance even if the transaction throws. The table deletes
                // and deleteAll run in one transaction, so they commit together or not at all.
                val realmDb = Realm.getDefaultInstance()
                realmDb.use {
                    realmDb.executeTransaction {
                        realmDb.delete(tblKids::class.java)
                        realmDb.delete(tblDrivers::class.java)
                        realmDb.delete(tblAutomatedNotifications::class.java)
                        realmDb.delete(tblCustomNotifications::class.java)
                        realmDb.delete(tblUser::class.java)
                        realmDb.deleteAll()
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                // Runs even after a failure, which is reported to Crashlytics, so the user always
                // lands on sign-in and this activity always finishes.
                val i = Intent(this, SigninActivity::class.java)
                startActivity(i)
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })
        // The negative button only dismisses the dialog.
        syncAlertDialog.setNegativeButton(no, DialogInterface.OnClickListener { dialogInterface, i -> })
        val alert = syncAlertDialog.create()
        alert.show()
    }
    /**
     * Shows a build label only for dev or staging base URLs. For any other base URL it returns
     * early and leaves txtVersion unchanged.
     */
    fun getAppFullVersion()
    {

        var env:String = ""
        // "dev" is checked first, so a URL containing both words is labelled DEV.
        if(Constants.baseUrl.contains("dev")){
            env = "DEV"
        }
        else if(Constants.baseUrl.contains("staging")){
            env = "STAGE"
        }
        else{
            return
        }
        var pInfo: PackageInfo? = null
        try {
            pInfo = packageManager.getPackageInfo(packageName, 1)
            // Example: versionName "2.3" and versionCode 41 on a dev URL give "DEV -v2.3 (41) ".
            val version = env + " -v"+pInfo.versionName+" (" + pInfo.versionCode + ") "
            binding.txtVersion.text = version

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /*region GeoFence Code*/
    //region GeoFence Code

    private fun fetchGeoFence(toRemove: Boolean = false) {
        // With no argument this registers; passing true removes.
        if(toRemove) {


            removeGeofence()
        }
        else {

            registerGeoFence()
        }
    }
    private fun registerGeoFence() {
        // Only students with both a school latitude and a school longitude get an alert; the
        // others are skipped.
        val kidsList = DataBaseRepository().getAllStudents()
        for (kid in kidsList) {
            if (kid.school_lat != null && kid.school_lng != null) {
                val requestId = kid.student_unique_id
                val lat = kid!!.school_lat!!.toDouble()
                val lng = kid!!.school_lng!!.toDouble()

                // The student's unique id becomes the reminder id, so removeGeofence builds a
                // matching reminder for the same student.
                val reminder = Reminder(requestId,
                        LatLng(lat!!, lng!!), 500)
                // The server call runs once for each student whose local add succeeds: three
                // eligible students can mean up to three registrations. Failed local adds are
                // ignored.
                AlertRepository(this).add(reminder, {
                    registerGeofence()
                }, {})
            }
        }
    }

    private fun removeGeofence() {
        val kidsList = DataBaseRepository().getAllStudents()
        for (kid in kidsList) {
            if (kid.school_lat != null && kid.school_lng != null) {
                val requestId = kid.student_unique_id
                val lat = kid!!.school_lat!!.toDouble()
                val lng = kid!!.school_lng!!.toDouble()

                val reminder = Reminder(requestId,
                        LatLng(lat!!, lng!!), 500)
                // Mirrors registration: each successful local removal triggers one server
                // deregistration call, and failures are ignored.
                AlertRepository(this).remove(reminder, {
                    DeRegisterGeofence()
                }, {})
            }
        }


    }

    private fun registerGeofence() {
        // The request carries null plus the device id from Constants.getUniqueId; the non-null
        // assertion throws if that id is null.
        val call = getApiServe().RegisterGeofence(StudentGeoFence(null,Constants.getUniqueId(this)!!))
        val observable = call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Success is ignored; an error turns auto call off again. Each call replaces the stored
        // disposable, so only the latest subscription is kept.
        disposable = observable.subscribe({
        }, {
            // Unchecking here re-enters the switch listener, which also runs removeGeofence for
            // the local alerts.
            AppDelegate.getInstance().addBoolToPref("geofence", false)
            binding.switchAutomatedCall.isChecked = false
        })
    }

    private fun DeRegisterGeofence() {
        val call = getApiServe().DeRegisterGeofence(StudentGeoFence(null,Constants.getUniqueId(this)!!))
        val observable = call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Both the success and the error of deregistration are ignored, and the preference was
        // already set to false by the caller.
        disposable = observable.subscribe({

        }, {
        })
    }


    private fun IsUserHasRegisteredGeofence() {
        // The switch stays hidden behind the progress bar until the server replies, so it cannot
        // be toggled before its state is known.
        binding.rlProgressBar.visibility = View.VISIBLE
        binding.switchAutomatedCall.visibility = View.GONE

        val call = getApiServe().IsUserHasRegisteredGeofence()
        val observable = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable = observable.subscribe(
                { result ->
                    binding.rlProgressBar.visibility = View.GONE
                    binding.switchAutomatedCall.visibility = View.VISIBLE
                    if (result.status) {
                        // Example: the server says registered, local alerts exist, location is
                        // enabled and the user is subscribed, so the flag and switch both become
                        // true and the listener skips that change. If any of these is false, both
                        // are false.
                        isManualSwitchChecked = if(AlertRepository(applicationContext).all.isNotEmpty()) Constants.isCheckIfGeofenceEnabled(applicationContext) && isUserSubscribed() else false
                        binding.switchAutomatedCall.isChecked =  isManualSwitchChecked
                    } else {
                        // The server reports no registration, so the switch is shown off whatever
                        // the local alerts hold.
                        binding.switchAutomatedCall.isChecked = false
                    }
                },
                { error ->
                    binding.rlProgressBar.visibility = View.GONE
                    // On error the switch is shown again in its current state, and no preference
                    // is changed.
                    binding.switchAutomatedCall.visibility = View.VISIBLE

                })
    }
    //endregion
    /*endregion GeoFence Code*/

    /*region Permission Result*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is left to the base class.
        if(requestCode== PERMISSION_LOCATION_DATA_REQUEST_CODE) {

            // Other result codes leave the switch off, as the listener already reverted it before
            // opening PermissionActivity.
            if(resultCode== Activity.RESULT_OK){
                binding.switchAutomatedCall.isChecked = true
            }
        }
    }
    /*endregion Permission Result*/
}
