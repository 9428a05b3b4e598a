/*
 * Hosts MainFragment in a navigation drawer and keeps the logged-in parent's session in step with
 * the server. onCreate sends notification extras to the reward or pick-up screens and starts a
 * student sync. Once that sync reports true, isUserValid validates this device. On a valid result
 * it pushes the FCM token, copies the returned user into preferences and Realm, and rebuilds the
 * menu if the user type changed; any other result calls resetDefault. When BillingViewModel flags
 * that the subscription does not cover multiple devices, a bottom sheet opens, and its two buttons
 * lead to a device logout request or the subscription screen.
 */
package android.calltech.com.activities.parent

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.activities.pickUp.PickUpActivity
import android.calltech.com.activities.reward.RewardActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityDrawerBinding
import android.calltech.com.databinding.SheetMultipleDevicesBinding
import android.calltech.com.fragments.MainFragment
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.CheckDevice
import android.calltech.com.model.TokenModel
import android.calltech.com.model.User
import android.calltech.com.model.UserDeviceInfo
import android.calltech.com.network.ApiService
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.BillingViewModel
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.HomeViewModel
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.view.GravityCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.Locale

/**
 * Registered as the drawer's item listener and as the click handler for the two buttons on the
 * multiple-devices sheet.
 */
class ParentMainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Holds the MainFragment committed in onCreate. changeFragement takes a parameter with the
     * same name, so this field keeps pointing at that first fragment even after the container is
     * replaced.
     */
    lateinit var newFragment: Fragment

    lateinit var homeViewModel: HomeViewModel
    lateinit var billingViewModel: BillingViewModel

    /**
     * Request code for SubscribeActivity; onActivityResult collapses the sheet only when this code
     * returns with RESULT_OK.
     */
    var Subscribe_Code: Int = 103
    private val TAG = "ParentMainActivity"
    /**
     * Replaced by a non-empty "launchScreen" extra. "Offers" opens RewardActivity, and
     * "STUDENT_PICKUP" opens PickUpActivity when the category is also "PickUpReminderPush".
     */
    var launchScreen: String = "HOME"
    var notificationCategory: String = "HOME"
    /**
     * Stays true until the sync event first reports true. Until then onResume skips its own sync
     * and subscription check, since onCreate has already started a sync.
     */
    var firstLaunch = true
    lateinit var mBottomSheetDialog: BottomSheetDialog
    /**
     * Null until showMessageForOtherDevices attaches it to the sheet inside the activity layout.
     */
    internal var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private lateinit var binding: ActivityDrawerBinding
    private lateinit var sheetMultipleDevicesBinding: SheetMultipleDevicesBinding

    override fun onClick(v: View?) {
        // Only the two sheet buttons register this listener, so dispatch is by their ids.
        when (v!!.id) {
            R.id.btnLoginNow -> {
                // Sends this device's unique id. On success the sheet collapses; on error it stays
                // open and the error goes to handleExceptions.
                getApiServe().DeviceLogoutForUnsubscribeUser(UserDeviceInfo(Constants.getUniqueId(this)!!, null)).subscribeOn(
                    Schedulers.io()
                ).observeOn(
                    AndroidSchedulers.mainThread()
                ).apply {
                    setDisposable(subscribe({
                        hideMessageForOtherDevices()
                    }, {
                        handleExceptions(it)
                    }))
                }
            }
            R.id.btnUpgradeNow -> {
                // The slider priority extra is passed as given. The activity is started for a
                // result so that a successful purchase can collapse the sheet in onActivityResult.
                val mIntent = Intent(this, SubscribeActivity::class.java)
                mIntent.putExtra(Constants.SLIDER_PRIORITY_ID, 7)
                startActivityForResult(mIntent, Subscribe_Code)
                overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only a true value counts. It clears firstLaunch so that later resumes start their own
        // syncs, then validates the user.
        EventsListners.getSyncStudents().observe(this, {
            if (it) {
                firstLaunch = false
                isUserValid()
                Intercom.client().handlePushMessage();
            }
        })

        // Every emission rechecks the user, whatever value it carries.
        EventsListners.getRefreshUser().observe(this, {
            isUserValid()
        })

        changeStatusBarColor(R.color.colorPrimaryDark)
        // An exception anywhere in this setup is logged and ends the remaining steps. For example,
        // if the fragment commit throws, the device-limit observer and the banner ad are never set
        // up.
        try {
            billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
            homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
            // Starts the initial sync. Its completion comes back through the getSyncStudents event
            // observed above, and that event is what triggers isUserValid.
            homeViewModel.syncStudentsFromServer(true)
            // Created before the extras are handled but committed after them, so any reward or
            // pick-up screen opens on top of an activity that still shows this fragment.
            newFragment = MainFragment()
            try {
                val extras = intent.extras
                if (extras != null) {
                    if (extras.containsKey("launchScreen")) {
                        val valueLaunchScreen = extras.getString("launchScreen")
                        if (!valueLaunchScreen.isNullOrEmpty())
                            launchScreen = valueLaunchScreen

                        // Exact, case-sensitive match; the reward screen opens immediately, before
                        // the main fragment is committed.
                        if (launchScreen == "Offers") {
                            startActivity(Intent(this, RewardActivity::class.java))
                            overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                        }
                    }
                    if (extras.containsKey("notification_category")) {
                        val valueNotificationCategory = extras.getString("notification_category")
                        if (!valueNotificationCategory.isNullOrEmpty())
                            notificationCategory = valueNotificationCategory
                        // Example: launchScreen "STUDENT_PICKUP", notification_category
                        // "PickUpReminderPush" and StudentUniqueId "S1" open PickUpActivity with
                        // "S1". An empty id or any other category opens nothing.
                        val studentPickUpUniqueID = extras.getString("StudentUniqueId")
                        if (!studentPickUpUniqueID.isNullOrEmpty())
                            if (notificationCategory == "PickUpReminderPush" && launchScreen == "STUDENT_PICKUP") {
                                val pickUpActivity = Intent(this, PickUpActivity::class.java)
                                pickUpActivity.putExtra(
                                    "StudentUniqueId",
                                    extras.getString("StudentUniqueId")!!
                                )
                                startActivity(pickUpActivity)
                                overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                            }
                    }
                }
            } catch (e: Exception) {
                Log.i("onCreate", e.message!!)
            }

            // Replaced without a back-stack entry, so back never returns to an empty container.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, newFragment)
                .commit()
            // When the LiveData is null no observer is attached and the sheet never appears. Only
            // a true value opens it.
            billingViewModel.subsNotEligibleForMultipleDeviceData?.observe(this, {
                if (it) {
                    showMessageForOtherDevices()
                }
            })
            billingViewModel.initializeBannerAd(this)
        } catch (e: Exception) {
            Log.i("onCreate", e.message!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped until the first sync event, so the start of the activity does not sync twice.
        if (!firstLaunch) {
            homeViewModel.syncStudentsFromServer()
            billingViewModel.checkSubscriptionNeeded(this)
        }
    }

    /**
     * An open drawer is closed first. Otherwise the activity finishes when the original fragment
     * is still added, and super runs in both cases. After changeFragement has swapped the
     * fragment, isAdded is false and only super's behaviour applies.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        else {
            if (newFragment.isAdded) {
                this.finish()
            }
            super.onBackPressed()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The item id is read but never compared, so every drawer item replaces the container with
        // a fresh MainFragment.
        item.itemId
        changeFragement(MainFragment())
        return true
    }

    /**
     * Closes the drawer, then replaces the container with a slide animation and no back-stack
     * entry. The field newFragment is left unchanged.
     */
    public fun changeFragement(newFragment: Fragment) {

        binding.drawerLayout.closeDrawer(GravityCompat.START)
        val ft = supportFragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
        ft.replace(R.id.fragment_container, newFragment).commit()
    }

    private fun disableNavigationViewScrollbars(navigationView: NavigationView?) {
        if (navigationView != null) {
            // Takes the NavigationView's first child to be its menu list; the cast throws if that
            // child has another type.
            val navigationMenuView = navigationView.getChildAt(0) as NavigationMenuView
            navigationMenuView.isVerticalScrollBarEnabled = false
        }
    }

    /**
     * The token goes to Intercom on every call, but to the server only when it differs from the
     * stored one. The preference is written only after the request succeeds, so a failed upload
     * is sent again on a later call.
     */
    private fun getToken() {

        // A new IntercomPushClient is created on each call.
        val client = IntercomPushClient()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful)
                return@addOnCompleteListener
            // Get new FCM registration token
            val token = task.result
            try {
                val oldToken =
                    AppDelegate.getInstance().getStringFromPref(
                        Constants.PUSH_TOKEN
                    )
                val status: String

                client.sendTokenToIntercom(this.application, token!!)

                // Example: stored "A" and fetched "A" sends to Intercom only. Fetched "B" also
                // posts a TokenModel with the user id and device id, and stores "B" once the post
                // succeeds.
                if (oldToken != token) {
                    status = token
                    val updateTokenModel = TokenModel(
                        status, AppDelegate.getInstance().getIntFromPref(
                            Constants.USER_ID
                        ), Constants.getUniqueId(
                            this@ParentMainActivity
                        )
                    )

                    // This request comes from ApiService.create() rather than getApiServe and is
                    // not passed to setDisposable. Its error handler is empty.
                    ApiService.create()
                        .updateToken(updateTokenModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            AppDelegate.getInstance()
                                .addStringToPref(
                                    Constants.PUSH_TOKEN,
                                    token
                                )
                        }, {
                        })
                }
            } catch (exception: Exception) {
                // Covers preference reads, the Intercom call and building the request; the outcome
                // of the request itself is not caught here.
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    /**
     * Does nothing when the user is not logged in or the network check fails. Otherwise it posts a
     * CheckDevice and applies the reply on the main thread.
     */
    public fun isUserValid() {

        if (AppDelegate.getInstance().getBoolFromPref(Constants.KEY_IS_LOGGDED_IN)) {
            try {

                if (!isNetCheck(this))
                    return

                val mSchoolId = AppDelegate.getInstance().getIntFromPref(
                    Constants.SCHOOL_ID
                )
                val mUserTypeId = AppDelegate.getInstance().getIntFromPref(
                    Constants.USER_TYPE_ID
                )
                val user_unique_id =
                    AppDelegate.getInstance().getStringFromPref(
                        Constants.userUniqueId
                    )

                // An empty stored id is sent as null rather than as an empty string.
                var userUniqueId: String? = null
                if (!user_unique_id.isNullOrEmpty())
                    userUniqueId = user_unique_id

                // displayLanguage is the language name rendered in the default locale. English
                // gives "English" and so "EN"; French gives "français" and falls through to "AR",
                // as does every non-matching language.
                val locale = if (Locale.getDefault().displayLanguage == "English"
                    || Locale.getDefault()
                        .displayLanguage == "en"
                    || Locale.getDefault()
                        .displayLanguage == "eng"
                ) {
                    "EN"
                } else {
                    "AR"
                }
                // The arguments are positional, so their order must follow CheckDevice's
                // constructor.
                val deviceCheckModel = CheckDevice(
                    1,
                    null,
                    AppDelegate.getInstance().getIntFromPref(
                        Constants.USER_ID
                    ),
                    mSchoolId,
                    mUserTypeId,
                    Constants.getUniqueId(this@ParentMainActivity),
                    locale,
                    getVersion(),
                    Build.VERSION.SDK_INT.toString(),
                    userUniqueId, getDeviceName()
                )

                // The request runs on the io scheduler and the reply is handled on the main
                // thread, because it touches fragments, preferences and the billing view model.
                val userValidityStatus =
                    getApiServe()
                        .validateDevice(deviceCheckModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                setDisposable(userValidityStatus.subscribe({
                    // A null reply is ignored, with no reset.
                    if (it == null) {
                        return@subscribe
                    }
                    // The session stays only when the device exists, no logout is required and a
                    // user is returned; any other combination calls resetDefault.
                    if (it.isDeviceExist && !it.isLogOutNeeded && it.user != null) {
                        getToken()
                        billingViewModel.checkSubscriptionNeeded(this@ParentMainActivity)
                        billingViewModel.startConnectionForPurchaseHistory(this@ParentMainActivity, it.user.user_unique_id)
                        // Either flag leads to askForUpdate with the returned device info.
                        if (it.user.deviceInfo.is_force_update_required
                            || it.user.deviceInfo.is_update_required
                        ) {
                            askForUpdate(it.user.deviceInfo)
                        }
                        // The container holds a MainFragment placed by onCreate or
                        // onNavigationItemSelected, and this cast relies on that.
                        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                        val mainFragment = fragment as MainFragment
                        if (mainFragment.isAdded) {
                            // Only a changed user type rebuilds the menu, and the new type is
                            // stored before setMenu runs.
                            if (it.user.user_type_id != AppDelegate.getInstance().getIntFromPref(
                                    Constants.USER_TYPE_ID
                                )
                            ) {

                                AppDelegate.getInstance().addIntToPref(Constants.USER_TYPE_ID , it.user.user_type_id)
                                mainFragment.setMenu()
                            }
                        }
                        // The user is written through the repository here and again through
                        // updateUser below.
                        DataBaseRepository().updateUser(it.user)
                        // The identity fields are overwritten only when non-null. The name,
                        // mobile, picture and unique-id preferences below are written
                        // unconditionally.
                        if (it.user.user_identity != null) {
                            AppDelegate.getInstance().addStringToPref(
                                Constants.USER_IDENTITY,
                                it.user.user_identity
                            )
                        }
                        if (it.user.user_identity_image != null) {
                            AppDelegate.getInstance().addStringToPref(
                                Constants.USER_IDENTITY_IMAGE,
                                it.user.user_identity_image
                            )
                        }
                        AppDelegate.getInstance().addStringToPref(
                            Constants.USER_NAME,
                            it.user.first_name
                        )
                        AppDelegate.getInstance().addStringToPref(
                            Constants.SECOND_NAME,
                            it.user.second_name
                        )

                        AppDelegate.getInstance().addStringToPref(
                            Constants.THIRD_NAME,
                            it.user.third_name
                        )

                        AppDelegate.getInstance().addStringToPref(
                            Constants.FOURTH_NAME,
                            it.user.fourth_name
                        )
                        AppDelegate.getInstance().addStringToPref(
                            Constants.USER_MOBILE,
                            it.user.mobile
                        )
                        AppDelegate.getInstance().addStringToPref(
                            Constants.USER_PROFILE_PIC,
                            it.user.user_profile_image
                        )
                        AppDelegate.getInstance().addStringToPref(
                            Constants.userUniqueId,
                            it.user.user_unique_id
                        )

                        // Crashlytics keys are set only for non-null values. The converted mobile
                        // number is stored under the key "UserEmail".
                        Constants.convertToEnglish(it.user.mobile)?.let { it1 ->
                            FirebaseCrashlytics.getInstance().setCustomKey("UserEmail", it1)
                        } // String

                        FirebaseCrashlytics.getInstance().setCustomKey("UserName", it.user.first_name) // String

                        it.user.user_unique_id?.let { it1 ->
                            FirebaseCrashlytics.getInstance().setCustomKey("UserId", it1)
                        } // String

                        it.user.user_unique_id?.let { it1 ->
                            FirebaseCrashlytics.getInstance().setUserId(it1)
                        }
                        updateUser(it.user)
                        // Only two permission codes are read, and their capacity is stored.
                        // Example: [ParentReports with capacity 2, any other code] sets permReport
                        // to 2 and leaves permBus at its previous value.
                        if (it.user.permissions.size > 0) {
                            for (permission in it.user.permissions) {

                                if (permission.permission_code == "ParentReports") {
                                    AppDelegate.getInstance().addIntToPref(
                                        Constants.permReport,
                                        permission.permission_capacity
                                    )
                                } else if (permission.permission_code == "ParentBus") {
                                    AppDelegate.getInstance().addIntToPref(
                                        Constants.permBus,
                                        permission.permission_capacity
                                    )
                                }

                            }
                        }

                    } else {
                        // Reached when the device is unknown, a logout is required or no user came
                        // back.
                        resetDefault()
                    }
                }, { error ->
                    handleExceptions(error)

                }))
            } catch (e: Exception) {
                // Catches failures while building the request; errors from the request itself go
                // to handleExceptions.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    /**
     * Replaces AppDelegate's realm with a fresh default instance, then writes in an async
     * transaction on a background realm. The first tblUser row is updated whatever its id, and a
     * row keyed by user_id is created only when the table is empty. Fourth name and profile image
     * are not copied.
     */
    private fun updateUser(user: User) {
        AppDelegate.getInstance().realm = Realm.getDefaultInstance()
        AppDelegate.getInstance().realm.executeTransactionAsync(Realm.Transaction { bgRealm ->
            var tbluser: tblUser? = null
            tbluser = bgRealm.where(tblUser::class.java).findFirst()
            if (tbluser == null) {
                tbluser =
                    bgRealm.createObject(tblUser::class.java, user.user_id)
            }
            if (tbluser != null) {
                tbluser.first_name = user.first_name
                tbluser.second_name = user.second_name
                tbluser.third_name = user.third_name
                tbluser.user_unique_id = user.user_unique_id
                tbluser.mobile = user.mobile
                tbluser.user_identity = user.user_identity
                tbluser.user_type_id = user.user_type_id
            }
            bgRealm.insertOrUpdate(
                tbluser!!
            )
        }, Realm.Transaction.OnSuccess {
        }, Realm.Transaction.OnError { error: Throwable? ->
            Log.d(
                TAG,
                "On Error: Error in saving Data!"
            )
        })
    }

    fun setActionBarTitle(title: String) {
    }

    /**
     * Binds the sheet that is already in the activity layout rather than a dialog. Each call adds
     * another state callback and resets both click listeners.
     */
    private fun showMessageForOtherDevices() {
        sheetMultipleDevicesBinding = binding.sheetMultipleDevices
        sheetBehavior = BottomSheetBehavior.from(binding.sheetMultipleDevices.bottomSheet)
        sheetMultipleDevicesBinding.btnLoginNow.text = resources.getString(R.string.lbl_log_in_device_only)
        sheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Any drag snaps the sheet back to expanded, so the user cannot swipe it away;
                    // only the button paths collapse it.
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        sheetMultipleDevicesBinding.btnLoginNow.setOnClickListener(this)
        sheetMultipleDevicesBinding.btnUpgradeNow.setOnClickListener(this)

        Glide.with(this).load(R.drawable.multiple_devices)
            .into(sheetMultipleDevicesBinding.headerImgMultipleDevices)

        mBottomSheetDialog = BottomSheetDialog(this)
        // The sheet is expanded only after its callbacks and listeners are in place.
        sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hideMessageForOtherDevices() {
        sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed purchase leaves the sheet expanded.
        if (requestCode == Subscribe_Code) {
            if (resultCode == Activity.RESULT_OK)
                hideMessageForOtherDevices()
        }
    }

    /**
     * Takes a color resource id, not a color value.
     */
    fun changeStatusBarColor(color: Int) {
        // let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Takes effect only because the system-bar background flag is added above.
        window.statusBarColor = resources.getColor(color)
        val wic = WindowInsetsControllerCompat(window, window.decorView)
        // False asks for light status bar icons, which suit the dark primary color passed in
        // onCreate.
        wic.isAppearanceLightStatusBars = false
    }

}
