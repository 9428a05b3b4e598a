/*
 * Shows the signed-in user's profile screen and lets the user switch automated calls, which are
 * school geofences, on or off. Its views are bound in onCreateView and released in onDestroyView.
 * onViewCreated wires the click handlers, asks the server whether a geofence is registered and
 * then sets up the switch listener. Turning the switch on checks the subscription and location
 * permission, then adds one local reminder per student and reports each to the server; turning it
 * off reverses both steps. The isManualSwitchChecked flag lets the server-driven state set the
 * switch without running that flow.
 */
package android.calltech.com.fragments.tabs

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.profile.MyAccountActivity
import android.calltech.com.activities.profile.PermissionActivity
import android.calltech.com.activities.profile.ResetPasswordActivity
import android.calltech.com.activities.reward.RewardActivity
import android.calltech.com.activities.signin.SigninActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.activities.subscribe.SubscriptionListActivity
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentProfileBinding
import android.calltech.com.helper.AlertRepository
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.Reminder
import android.calltech.com.model.Result
import android.calltech.com.model.StudentGeoFence
import android.calltech.com.realm.tblAutomatedNotifications
import android.calltech.com.realm.tblCustomNotifications
import android.calltech.com.realm.tblDrivers
import android.calltech.com.realm.tblKids
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class ProfileFragment : BaseFragment(), View.OnClickListener {

    /**
     * Nullable because it is cleared in onDestroyView; the code after that point must use safe
     * calls, as the geofence error handler does.
     */
    private var binding: FragmentProfileBinding? = null
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var bottom_sheet: LinearLayout
    internal var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    var PERMISSION_LOCATION_DATA_REQUEST_CODE = 118
    /**
     * Set to true just before a programmatic check of the switch, so the listener ignores that
     * single change and clears the flag.
     */
    var isManualSwitchChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            relChangePassword.setOnClickListener(this@ProfileFragment)
            relPolicy.setOnClickListener(this@ProfileFragment)
            relProfile.setOnClickListener(this@ProfileFragment)
            cardLogOut.setOnClickListener(this@ProfileFragment)
            relSubscriptions.setOnClickListener(this@ProfileFragment)
            relOffers.setOnClickListener(this@ProfileFragment)
        }

        // Hides the switch behind a progress view until the server reply decides its starting
        // state.
        IsUserHasRegisteredGeofence()
        // Fills the version label only on builds whose base URL names a dev or staging server.
        getAppFullVersion()

        binding!!.switchAutomatedCall.setOnCheckedChangeListener { buttonView, isChecked ->
            // Changes made from code only reset the flag
            if (isManualSwitchChecked) {
                isManualSwitchChecked = false
                return@setOnCheckedChangeListener
            }
            // Before turning on, the user must pass two gates in order: an active subscription,
            // then geofence or location permission. The slider priority id 8 is passed to the
            // subscribe screen.
            if (isChecked) {
                if (!Constants.isUserSubscribed()) {
                    val intent = Intent(context, SubscribeActivity::class.java)
                    intent.putExtra(Constants.SLIDER_PRIORITY_ID, 8)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                    // Unchecking here from code runs this listener again with isChecked false,
                    // because the flag is not set. That pass takes the else branch below, which
                    // stores false and removes reminders.
                    binding!!.switchAutomatedCall.isChecked = false
                    return@setOnCheckedChangeListener
                }
                if (!Constants.isCheckIfGeofenceEnabled(requireActivity())) {
                    // The switch is reset now and turned back on only by onActivityResult if the
                    // permission screen returns RESULT_OK.
                    binding!!.switchAutomatedCall.isChecked = false

                    startActivityForResult(
                        Intent(
                            context,
                            PermissionActivity::class.java
                        ), PERMISSION_LOCATION_DATA_REQUEST_CODE
                    )
                    requireActivity().overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                    return@setOnCheckedChangeListener
                }
                // Stores the "geofence" preference before the reminders are registered.
                // registerGeofence's error handler resets it to false if the server call fails.
                AppDelegate.getInstance().addBoolToPref("geofence", true)
                fetchGeoFence()
            } else {
                AppDelegate.getInstance().addBoolToPref("geofence", false)
                fetchGeoFence(true)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        val user = DataBaseRepository().getUser()
        binding!!.txtUserNmae.text = user.user_name
        binding!!.txtMobile.text = user.mobile
        // A mobile number containing an x in either case, such as a masked one, is replaced by a
        // fixed string resource.
        if (binding!!.txtMobile.text.toString().lowercase().contains("x"))
            binding!!.txtMobile.text = resources.getString(R.string.maarif_user_mobile)


        val user_profile_image = user.user_profile_image

        // An empty or null image URL falls back to the bundled avatar. Both paths are
        // circle-cropped so the view looks the same either way.
        if (user_profile_image != null && user_profile_image.isNotEmpty()) {
            Glide.with(context!!).load(user_profile_image).apply(RequestOptions.circleCropTransform())
                .into(binding!!.imgUserPic)
        } else {
            Glide.with(context!!).load(R.drawable.user_avtar_new)
                .apply(RequestOptions.circleCropTransform()).into(binding!!.imgUserPic)
        }

        // Only user_type_id 2 maps to "Driver". A null id or any other value stays "Parent", which
        // is sent to Intercom as the UserType attribute.
        var userType = "Parent"
        if (user.user_type_id != null)
            if (user.user_type_id == 2)
                userType = "Driver"
        var appLanguage = "en"
        if (isLangArabic())
            appLanguage = "ar"


        val userAttributes = UserAttributes.Builder()
            .withName(user.user_name)
            .withPhone(user.mobile)
            .withUserId(user.user_id.toString())
            .withCustomAttribute("UserType", userType)
            .withCustomAttribute("AppLanguage", appLanguage)
            .build()
        // The user is registered with Intercom by user id on each resume, before the attributes
        // are updated.
        Intercom.client().registerIdentifiedUser(Registration().withUserId(user.user_id.toString()))

        Intercom.client().updateUser(
            userAttributes
        )
    }

    override fun onClick(v: View?) {
        // relhelp has a branch here, but onViewCreated does not register this fragment as its
        // listener.
        when (v!!.id) {
            R.id.cardLogOut -> {
                var msg = getString(R.string.msgLogOut)
                var header = getString(R.string.titleLogOut)

                showLogOutMessage(msg, header)
            }
            R.id.relPolicy -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app-maker.example/docs/tos.html")
                    )
                )
            }
            R.id.relhelp -> {
                Intercom.client().displayHelpCenter()
            }
            R.id.relProfile -> {
                startActivity(Intent(context, MyAccountActivity::class.java))
                requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.relOffers -> {
                startActivity(Intent(context, RewardActivity::class.java))
            }
            R.id.relChangePassword -> {
                // The reset screen opens only when isNetCheck reports a connection.
                if (!isNetCheck(requireActivity())) return

                startActivity(Intent(context, ResetPasswordActivity::class.java))
                requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.relSubscriptions -> {
                startActivity(Intent(context, SubscriptionListActivity::class.java))
            }
        }
    }


    /**
     * Shows a yes/no dialog; "no" only closes it. "Yes" tears down the session, and the finally
     * block always sends the user to sign-in, even when part of the cleanup throws.
     */
    fun showLogOutMessage(
        message: String,
        header: String
    ) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(header)
        builder.setMessage(message)
        builder.setPositiveButton(
            getString(android.R.string.yes)
        ) { dialog, which ->
            try {
                (activity as ParentMainActivity).handleLogOut()
                AppDelegate.getInstance().clearPref()
                Intercom.client().logout()
                // use closes this Realm instance after the transaction. deleteAll also clears any
                // tables not listed above.
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction {
                        realm.delete(tblKids::class.java)
                        realm.delete(tblDrivers::class.java)
                        realm.delete(tblAutomatedNotifications::class.java)
                        realm.delete(tblCustomNotifications::class.java)
                        realm.delete(tblUser::class.java)
                        realm.deleteAll()
                    }
                }
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            } finally {
                startActivity(Intent(context, SigninActivity::class.java))
                // finishAffinity closes every activity in the task, so Back from sign-in cannot
                // return to this logged-out screen.
                requireActivity().finishAffinity()
                requireActivity().overridePendingTransition(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            }
        }
        builder.setNegativeButton(
            getString(android.R.string.no)
        ) { dialog, which -> }
        val alert = builder.create()
        alert.show()
    }

    fun getAppFullVersion() {
        var env: String = ""
        // The dev check runs first, so a URL containing both words is labelled DEV. Any other URL
        // returns and leaves the label untouched.
        if (Constants.baseUrl.contains("dev"))
            env = "DEV"
        else if (Constants.baseUrl.contains("staging"))
            env = "STAGE"
        else
            return
        try {
            val pInfo =
                requireActivity().packageManager.getPackageInfo(requireActivity().packageName, PackageManager.GET_ACTIVITIES)
            val version = pInfo.versionName
            val versionCode = pInfo.versionCode
            // For example, version 1.2 with code 5 on a dev URL shows "DEV -v1.2 (5) ".
            binding!!.txtVersion.text = env + " -v" + version + " (" + versionCode + ") "

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * With true it removes the local reminders and deregisters on the server; the default
     * registers them.
     */
    private fun fetchGeoFence(toRemove: Boolean = false) {
        if (toRemove)
            removeGeofence()
        else
            registerGeoFence()
    }

    /**
     * Students without both school coordinates are skipped. Each remaining student gets a reminder
     * of radius 500 at the school location.
     */
    private fun registerGeoFence() {
        val db = DataBaseRepository().getAllStudents()
        db.forEach {


            if (it.school_lat != null && it.school_lng != null) {
                val reminder = Reminder(
                    studentId = it.student_unique_id,
                    latLng = LatLng(it.school_lat!!.toDouble(), it.school_lng!!.toDouble()),
                    radius = 500,
                )
                // The server registration runs in the success callback of every add. With three
                // students added, RegisterGeofence is called three times; a failed add does
                // nothing.
                AlertRepository(requireActivity()).add(reminder, {
                    registerGeofence()
                }, {

                })

            }
        }


    }


    /**
     * Builds the same reminders as registerGeoFence so they match the ones added, then removes
     * them.
     */
    private fun removeGeofence() {
        val db = DataBaseRepository().getAllStudents()
        db.forEach {
            if (it.school_lat != null && it.school_lng != null) {
                val reminder = Reminder(
                    studentId = it.student_unique_id,
                    latLng = LatLng(it.school_lat!!.toDouble(), it.school_lng!!.toDouble()),
                    radius = 500,
                )
                // The server deregistration runs after each successful local removal. A failure is
                // ignored, and so is the server reply.
                AlertRepository(requireActivity()).remove(reminder, {
                    DeRegisterGeofence()
                }, {

                })

            }
        }

    }




    private fun registerGeofence() {

        // Sends only the device id and leaves student_unique_id null, so the request is not tied
        // to a single student. A success result is ignored.
        setDisposable(
            apiServe.RegisterGeofence(
                StudentGeoFence(
                    student_unique_id = null,
                    device_unique_id = Constants.getUniqueId(requireActivity())!!
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s: Result? ->
                }, { throwable: Throwable? ->
                    AppDelegate.getInstance().addBoolToPref("geofence", false)
                    // On failure the preference is cleared and the switch is unchecked. The
                    // uncheck fires the listener's off branch, which removes the local reminders
                    // again.
                    binding?.switchAutomatedCall?.isChecked = false
                })
        )
    }

    /**
     * Both the result and any error are ignored, so the switch state does not depend on this call.
     */
    private fun DeRegisterGeofence() {

        setDisposable(
            apiServe.DeRegisterGeofence(
                StudentGeoFence(
                    student_unique_id = null,
                    device_unique_id = Constants.getUniqueId(requireActivity())!!
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s: Result? ->
                }, { throwable: Throwable? ->

                })
        )
    }


    /**
     * Decides the switch's starting state from the server reply and local conditions. This runs
     * before the listener is attached, but the reply always arrives later, so the listener sees
     * it.
     */
    private fun IsUserHasRegisteredGeofence() {
        with(binding!!) {
            rlProgressBar.visibility = View.VISIBLE
            switchAutomatedCall.visibility = View.GONE
        }

        setDisposable(
            apiServe.IsUserHasRegisteredGeofence()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s: Result ->
                    binding!!.rlProgressBar.visibility = View.GONE
                    binding!!.switchAutomatedCall.visibility = View.VISIBLE
                    // A true status is not enough on its own. The switch is shown on only if
                    // reminders exist locally, geofencing is enabled and the user is subscribed.
                    if (s.status) {
                        isManualSwitchChecked =
                            AlertRepository(requireActivity()).all.isNotEmpty() &&
                                    Constants.isCheckIfGeofenceEnabled(requireActivity()) &&
                                    Constants.isUserSubscribed()

                        // When the value is true, the flag makes the listener skip the flow the
                        // check would trigger. A false value leaves the flag false.
                        binding!!.switchAutomatedCall.isChecked = isManualSwitchChecked
                    } else binding!!.switchAutomatedCall.isChecked = false


                }, { throwable: Throwable? ->
                    binding!!.rlProgressBar.visibility = View.GONE
                    // On error the switch is shown again but keeps its default state.
                    binding!!.switchAutomatedCall.visibility = View.VISIBLE

                })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Checking the switch here runs the listener's on path again, so the subscription and
        // permission checks are repeated before the reminders are registered.
        if (requestCode == PERMISSION_LOCATION_DATA_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            binding!!.switchAutomatedCall.isChecked = true
    }

}
