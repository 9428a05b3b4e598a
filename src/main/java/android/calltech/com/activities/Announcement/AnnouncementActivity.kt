/*
 * Lets a parent announce a student's pickup from a confirmation screen, sending the request only
 * when the phone is inside the school's geofence. onCreate loads the student named by the intent
 * extra, and onResume fills the captions and sets up ads for users without a subscription. Tapping
 * announce runs studentAnnouncement, which asks checkForLocation whether the last fix is within
 * range. If not, it either starts GMS or HMS location updates, whose callback calls
 * studentAnnouncement again, or starts the permission flow, whose result also calls it again. Once
 * inside the geofence it posts a StudentCall and maps the reply code to a caption, and for code 1
 * it also writes a Realm record. The didAnnounce flag keeps one activity instance from sending
 * twice, and location updates are removed on pause, destroy, cancel and before sending.
 */
package android.calltech.com.activities.Announcement

import android.Manifest
import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityAnnouncementBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataStudent
import android.calltech.com.model.Result
import android.calltech.com.model.StudentCall
import android.calltech.com.realm.tblRecords
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Handles clicks for the three buttons through onClick. It reads student data, network helpers and
 * subscription checks from BaseActivity and DataBaseRepository.
 */
class AnnouncementActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAnnouncementBinding

    private var statusAnimation = false
    /**
     * Replaced in onCreate when the intent has extras. Later checks compare student_id with 0 to
     * tell whether a real student was loaded.
     */
    var selectedStudent = DataStudent()
    var studentUniqueId: String? = ""
    /**
     * toShowAds is recomputed from both subscription checks on each onResume that reaches the ad
     * setup.
     */
    var toShowAds = false
    /**
     * Set at the start of InitInterstitialAd and never cleared, so later onResume calls skip ad
     * setup for this activity instance.
     */
    var intertialAdActive = false
    /**
     * Keeps loadBanner from adding a second AdView. hideBanner clears it.
     */
    var bannerAdActive = false
    /**
     * Holds a loaded interstitial until it is shown. It is nulled when loading fails or as soon as
     * the ad shows, so each loaded ad is shown at most once.
     */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null

    //Location
    var askPermissionCount = 0
    /**
     * Set just before the network request goes out. After that, the location callbacks only record
     * fixes, and studentAnnouncement returns before building another request.
     */
    var didAnnounce = false
    /**
     * Latest fix from either location callback. compareLocation treats null as outside the
     * geofence.
     */
    var userCurrentLocation: Location? = null

    /**
     * HMS location client, callback and request, used only when Constants.checkGMS is false and
     * Constants.checkHMS is true.
     */
    private var huaweiFusedLocationClient: com.huawei.hms.location.FusedLocationProviderClient? = null
    private var huaweiLocationCallback: com.huawei.hms.location.LocationCallback? = null
    private lateinit var huaweiLocationRequest: com.huawei.hms.location.LocationRequest

    /**
     * GMS location client and callback. They are kept as fields so removeLocationUpdates can
     * unregister the same callback later.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    private lateinit var locationRequest: LocationRequest

    /**
     * Radius in meters, because Location.distanceTo returns meters. It starts at 1000 and is
     * overwritten by any non-zero geofence_radius of the student. It is also printed in the
     * failure caption.
     */
    var geofenceRadius: Double = 1000.toDouble()
    /**
     * Request code used when starting AnnouncementPermissionActivity. onActivityResult does not
     * check it.
     */
    var PERMISSION_LOCATION_DATA_REQUEST_CODE = 118
    /**
     * Posts the pulse runnable repeatedly. onDestroy and stopPulse remove its pending posts.
     */
    private var handlerAnimation = Handler()
    /**
     * Request code for the system location permission dialog, matched in
     * onRequestPermissionsResult.
     */
    val MY_PERMISSIONS_REQUEST_LOCATION = 1002

    /**
     * Without extras, selectedStudent stays the default object, so the later checks on student_id
     * and name skip their work. When extras exist, the non-null assertion requires the
     * StudentUniqueId key to be present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnnouncementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCancel.setOnClickListener(this)
        binding.btnAnnounce.setOnClickListener(this)
        binding.btnAnnounceCancel.setOnClickListener(this)

        //Student ID
        val extras = intent.extras
        if (extras != null) {
            studentUniqueId = extras.getString("StudentUniqueId")

            val dbRepo: DataBaseRepository = DataBaseRepository()
            selectedStudent = dbRepo.getStudent(studentUniqueId!!)
        }
    }

    /**
     * Ad setup runs at most once per activity instance, because intertialAdActive stays true after
     * the first InitInterstitialAd. Subscribed users get hideBanner instead. The captions are
     * refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (!intertialAdActive) {
            toShowAds = !isUserSubscribed() && !isSchoolSubscribed()
            if (toShowAds)
                InitInterstitialAd() else hideBanner()
        }

        // The image URL is trimmed before loading and cropped to a circle.
        if (selectedStudent.student_profile_image != null) {
            Glide.with(this)
                .load(selectedStudent.student_profile_image!!.trim())
                .apply(RequestOptions.circleCropTransform()).into(binding.imgStudentPic)
        }

        // Both confirmation captions substitute the student's name for {{StudentName}}. With an
        // empty name, the layout's own text stays.
        if (!selectedStudent.student_name.isEmpty()) {
            binding.tvCaption2.text = resources.getString(R.string.call_confirm_message1)
                .replace("{{StudentName}}", selectedStudent.student_name)

            binding.tvCaption3.text = resources.getString(R.string.call_confirm_message2)
                .replace("{{StudentName}}", selectedStudent.student_name)
        }
    }

    /**
     * Stops location updates while the screen is not visible. onResume does not restart them, so a
     * new fix arrives only after checkForLocation runs again.
     */
    override fun onPause() {
        super.onPause()
        removeLocationUpdates()
    }

    /**
     * Removing the pending pulse posts keeps the runnable from animating views after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeLocationUpdates()
        handlerAnimation.removeCallbacks(runnable)
    }

    /**
     * Picks the service in the same order checkForLocation uses, GMS first and then HMS, so the
     * callback is removed from the client it was registered with. The null checks cover calls made
     * before any updates were requested.
     */
    private fun removeLocationUpdates() {
        if (Constants.checkGMS(this)) {
            if (fusedLocationClient != null && locationCallback != null) {
                fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
            }
        } else if (Constants.checkHMS(this)) {
            if (huaweiFusedLocationClient != null && huaweiLocationCallback != null) {
                huaweiFusedLocationClient!!.removeLocationUpdates(huaweiLocationCallback!!)
            }
        }
    }

    /**
     * Loading is asynchronous, so mAdManagerInterstitialAd stays null until onAdLoaded runs.
     * showInterstitialAd only logs if the reply comes first. The banner starts loading right away
     * without waiting for the interstitial.
     */
    fun InitInterstitialAd() {
        intertialAdActive = true

        //Interstitial Ad
        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(
            this,
            Constants.INTERTIAL_ANNOUNCE_AD_UNIT_ID,
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                // A failed load leaves no interstitial for this activity instance, because the
                // flag set above prevents another load.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("AnnouncementActivity", adError.message)
                    mAdManagerInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    Log.d("AnnouncementActivity", "Ad was loaded.?")
                    mAdManagerInterstitialAd = interstitialAd

                    if(mAdManagerInterstitialAd !=null) {
                        mAdManagerInterstitialAd!!.setFullScreenContentCallback(object :
                            FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                Log.d("AnnouncementActivity", "Ad was dismissed.")
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.d("AnnouncementActivity", "Ad failed to show.")
                            }

                            override fun onAdShowedFullScreenContent() {
                                Log.d("AnnouncementActivity", "Ad showed fullscreen content.")
                                // Clearing the reference on show makes a second showInterstitialAd
                                // call only log.
                                mAdManagerInterstitialAd = null
                            }
                        })
                    }
                }
            })

        //Load Banner
        loadBanner()
    }

    /**
     * Returns true only when a fix exists, a student is loaded and both school coordinates are
     * non-null, and the distance is within the radius. Example: with the user 850 m from the
     * school, a geofence_radius of 0.0 keeps the 1000 m default and gives true, while a radius of
     * 500.0 gives false.
     */
    private fun compareLocation(): Boolean {
        var shouldAnnounce = false
        if (userCurrentLocation != null && selectedStudent.student_id != 0 && selectedStudent.school_lat != null
            && selectedStudent.school_lng != null
        ) {

            val schoolLocation = Location("SchoolLocation")
            schoolLocation.latitude = selectedStudent.school_lat!!.toDouble()
            schoolLocation.longitude = selectedStudent.school_lng!!.toDouble()

            val userLocation = Location("UserLocation")
            userLocation.latitude = userCurrentLocation!!.latitude
            userLocation.longitude = userCurrentLocation!!.longitude

            val distance = schoolLocation.distanceTo(userLocation)

            // A value of 0.0 means the student's own radius is not used. Once it is overwritten,
            // geofenceRadius keeps that value for later calls in this activity.
            if (selectedStudent.geofence_radius != 0.0) {
                geofenceRadius = selectedStudent.geofence_radius
            }

            //Compare the two locations distance
            shouldAnnounce = distance <= geofenceRadius
        }
        return shouldAnnounce
    }

    /**
     * Returns true at once if the stored fix is already inside the geofence. With GPS on and
     * fine-location permission granted, it starts location updates and relies on their callback to
     * call studentAnnouncement again. Otherwise it shows the permission caption and may start the
     * permission flow. Callers treat false as "stop and wait".
     */
    private fun checkForLocation(): Boolean {
        if (compareLocation()) {
            return true
        }

        if (isGpsProviderEnabled() && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // These locals are captured by the callback created in this call, so each call to
            // checkForLocation starts with fresh flags and a new callback.
            var didAttemptedLocation = false
            var didComputeLocation = false
            var didDispatchLocation = false
            if (Constants.checkGMS(this)) {
                // High-accuracy updates, at most every 5 s and normally every 10 s.
                locationRequest = LocationRequest.create()
                locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                locationRequest.smallestDisplacement =
                    10f //update location every x meter of movement
                locationRequest.interval = 10000
                locationRequest.fastestInterval = 5000

                locationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        try {
                            // The fix is stored even after announcing, so compareLocation always
                            // sees the latest position.
                            userCurrentLocation = locationResult.lastLocation
                            if (didAnnounce) {
                                return
                            }

                            // The progress caption is shown only for a loaded student, because
                            // student_id is greater than 0.
                            if (selectedStudent.student_id > 0) {
                                binding.tvCaption1.text = resources.getString(
                                    R.string.call_location_progress
                                )
                                    .replace("{{StudentName}}", selectedStudent.student_name)
                                binding.tvCaption1.setTextColor(
                                    resources.getColor(R.color.text_color)
                                )
                            }
                            Log.i("call_location_progress", "call_location_progress")

                            // Only the first fix delivered to this callback is judged. Updates are
                            // removed before comparing, so this request sends no more fixes.
                            if (!didDispatchLocation && !didAttemptedLocation) {
                                didAttemptedLocation = true
                                removeLocationUpdates()

                                //Check whether the user is inside the school geofence
                                didDispatchLocation = compareLocation()
                                // Inside the geofence, studentAnnouncement runs again. Its own
                                // checkForLocation now passes at the first compareLocation, so the
                                // request is sent.
                                if (didDispatchLocation && !didComputeLocation) {
                                    didComputeLocation = true
                                    studentAnnouncement()
                                } else if (!didDispatchLocation) {
                                    stopAnimation()
                                    binding.tvCaption1.text = resources.getString(
                                        R.string.call_location_failure
                                    )
                                        .replace("{{StudentName}}", selectedStudent.student_name)
                                        .replace(
                                            "{{GeofenceRadius}}",
                                            geofenceRadius.toInt().toString()
                                        )
                                    binding.tvCaption1.setTextColor(
                                        resources.getColor(R.color.CoolRed)
                                    )
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }

                // Stored in the field so removeLocationUpdates can later unregister
                // locationCallback from this client.
                val getFusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(this)
                fusedLocationClient = getFusedLocationProviderClient
                if (fusedLocationClient != null) {
                    fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback!!, null)
                }
            } else {
                // Same flow as the GMS branch, using the HMS location types. Any exception is
                // swallowed, which leaves no update request and only the progress caption below.
                if (Constants.checkHMS(this)) {
                    try {
                        huaweiLocationRequest = com.huawei.hms.location.LocationRequest.create()
                        huaweiLocationRequest.priority =
                            com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
                        huaweiLocationRequest.smallestDisplacement =
                            10f //update location every x meter of movement
                        huaweiLocationRequest.interval = 10000
                        huaweiLocationRequest.fastestInterval = 5000

                        huaweiLocationCallback =
                            object : com.huawei.hms.location.LocationCallback() {
                                override fun onLocationResult(locationResult: com.huawei.hms.location.LocationResult) {
                                    try {
                                        userCurrentLocation = locationResult.lastLocation
                                        if (didAnnounce) {
                                            return
                                        }

                                        if (selectedStudent.student_id > 0) {
                                            binding.tvCaption1.text = resources.getString(
                                                R.string.call_location_progress
                                            )
                                                .replace(
                                                    "{{StudentName}}",
                                                    selectedStudent.student_name
                                                )
                                            binding.tvCaption1.setTextColor(
                                                resources.getColor(R.color.text_color)
                                            )
                                        }

                                        Log.i("call_location_progress", "call_location_progress")

                                        // Only the first HMS fix is judged. Updates stop before
                                        // the geofence comparison.
                                        if (!didDispatchLocation && !didAttemptedLocation) {
                                            didAttemptedLocation = true
                                            removeLocationUpdates()

                                            //Check whether the user is inside the school geofence
                                            didDispatchLocation = compareLocation()
                                            // Inside the geofence, studentAnnouncement is called
                                            // again and sends the request.
                                            if (didDispatchLocation && !didComputeLocation) {
                                                didComputeLocation = true
                                                studentAnnouncement()
                                            } else if (!didDispatchLocation) {
                                                // Outside the geofence, the loader stops and the
                                                // failure caption names the radius.
                                                stopAnimation()
                                                binding.tvCaption1.text = resources.getString(
                                                    R.string.call_location_failure
                                                )
                                                    .replace(
                                                        "{{StudentName}}",
                                                        selectedStudent.student_name
                                                    )
                                                    .replace(
                                                        "{{GeofenceRadius}}",
                                                        geofenceRadius.toInt().toString()
                                                    )
                                                binding.tvCaption1.setTextColor(
                                                    resources.getColor(R.color.CoolRed)
                                                )
                                            }
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            }
                        val getFusedLocationProviderClient =
                            com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this)
                        huaweiFusedLocationClient = getFusedLocationProviderClient
                        if (huaweiFusedLocationClient != null) {
                            huaweiFusedLocationClient!!.requestLocationUpdates(
                                huaweiLocationRequest,
                                huaweiLocationCallback,
                                null
                            )
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                }
            }

            // Callbacks arrive after this method returns, so the flag is normally still false here
            // and the progress caption is shown right away.
            if (!didAttemptedLocation) {
                binding.tvCaption1.text = resources.getString(R.string.call_location_progress)
                    .replace("{{StudentName}}", selectedStudent.student_name)
                binding.tvCaption1.setTextColor(resources.getColor(R.color.text_color))
            }
            // Uses the same stored state as the check at the top, so the result matches it unless
            // a fix arrived in between. A false result makes studentAnnouncement show cancel and
            // wait for the callback.
            return compareLocation()
        } else {
            // Only the first three refused checks, with the count at 0, 1 and 2, show the caption
            // and call requestPermission. Later calls only increment the count and return false.
            if (askPermissionCount <= 2) {
                binding.tvCaption1.text = resources.getString(
                    R.string.call_permission_description
                )
                    .replace("{{StudentName}}", selectedStudent.student_name)
                binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                stopAnimation()
                stopPulse()
                requestPermission()
            }
            askPermissionCount++
        }
        return false
    }

    /**
     * Runs from the announce button, from a location callback once inside the geofence, and from
     * onActivityResult. It shows the loader and pulse, hides the confirmation UI, and then either
     * waits on checkForLocation or sends a single announcement. Any exception is recorded to
     * Crashlytics.
     */
    fun studentAnnouncement() {
        try {
            showAnimation()
            binding.tvCaption2.visibility = View.GONE
            binding.tvCaption3.visibility = View.GONE
            binding.btnAnnounceCancel.visibility = View.GONE
            binding.btnAnnounce.visibility = View.GONE

            // startPulse runs the runnable again on each call. A single stopPulse still ends every
            // chain, because removeCallbacks drops all pending posts of the runnable.
            startPulse()
            if (selectedStudent.student_id != 0) {
                if (isNetCheck(this)) {
                    var bShouldAnnounce = checkForLocation()
                    // Not inside the geofence yet. The location callback or the permission flow
                    // will call this method again.
                    if (!bShouldAnnounce) {
                        binding.btnCancel.visibility = View.VISIBLE
                        return
                    }

                    // Built from the student's id, school id, card id, the literal "Parent", the
                    // user id stored in preferences and the device id from Constants.getUniqueId.
                    val studentCall = StudentCall(selectedStudent.student_id, selectedStudent.school_id, "Parent", AppDelegate.getInstance().getIntFromPref(Constants.USER_ID), selectedStudent.card_id, Constants.getUniqueId(this))
                    // A later pass after the request went out only restores the cancel button and
                    // stops the loader.
                    if (didAnnounce) {
                        binding.btnCancel.visibility = View.VISIBLE
                        stopAnimation()
                        return
                    }

                    // The flag is set and location updates are removed before sending, so late
                    // callbacks cannot start a second request.
                    didAnnounce = true
                    removeLocationUpdates()
                    val studentFlowable: Flowable<Result> = apiServe.StudentAnnouncementByParents(studentCall)
                    // The request runs on the io scheduler and the result comes back on the main
                    // thread for view updates. The subscription is kept in the inherited
                    // disposable field.
                    disposable = studentFlowable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { result ->
                            binding.btnCancel.visibility = View.VISIBLE
                            stopAnimation()

                            // The interstitial is offered after every successful reply, whatever
                            // its code.
                            showInterstitialAd()
                            // The pulse keeps running for 3 seconds after the reply, then stops.
                            val handler = Handler()
                            handler.postDelayed({
                                stopPulse()
                            }, 3000)

                            // Each code picks a caption resource. Codes not listed leave the
                            // caption unchanged. Only code 1 saves a local record. Codes 1 and 2
                            // both post "StudentAnnouncementByParents" to announcementEvent.
                            when (result.code) {
                                -1 -> {
                                    binding.tvCaption1.text = resources.getString(R.string.call_error)
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                }
                                0 -> {
                                    binding.tvCaption1.text = resources.getString(R.string.call_error)
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                }
                                // Success: the caption names the student, listeners are notified,
                                // and a Realm record is written.
                                1 -> {
                                    binding.tvCaption1.text = resources.getString(R.string.call_success)
                                        .replace("{{StudentName}}", selectedStudent.student_name)
                                    binding.tvCaption1.setTextColor(
                                        resources.getColor(R.color.text_color)
                                    )
                                    EventsListners.announcementEvent.postValue("StudentAnnouncementByParents")

                                    //Save Record
                                    saveAnnouncementRecord()
                                }
                                2 -> {
                                    binding.tvCaption1.text = resources.getString(R.string.call_passed_gate)
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.text_color))
                                    EventsListners.announcementEvent.postValue("StudentAnnouncementByParents")
                                }
                                3 -> {
                                    binding.tvCaption1.text = resources.getString(R.string.call_error_5MIN)
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                }
                                4 -> {
                                    binding.tvCaption1.text = resources.getString(R.string.call_warn_3)
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                }
                                5 -> {
                                    binding.tvCaption1.text = resources.getString(R.string.call_warn_4)
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                }
                                6 -> {
                                    binding.tvCaption1.text = resources.getString(R.string.call_warn_before_leave_time)
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                }
                                7 -> {
                                    binding.tvCaption1.text = resources.getString(
                                        R.string.call_warn_absent
                                    )
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                }
                                // Shows the subscription dialog instead of changing the caption.
                                // The third argument is 1.
                                8 -> {
                                    showSubscriptionMessage(
                                        getString(R.string.alert_not_subscribed),
                                        getString(R.string.error),
                                        1
                                    )
                                }
                                9 -> {
                                    binding.tvCaption1.text = resources.getString(R.string.card_not_assigned)
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                }
                                // Uses the M resource only when gender is exactly "M". Any other
                                // value, including empty, uses the F resource.
                                10 -> {
                                    if (selectedStudent.gender == "M") {
                                        binding.tvCaption1.text =  resources.getString(
                                            R.string.pick_up_announce_decline_M
                                        ).replace("{{StudentName}}", selectedStudent.student_name)
                                    } else {
                                        binding.tvCaption1.text = resources.getString(
                                            R.string.pick_up_announce_decline_F
                                        ).replace("{{StudentName}}", selectedStudent.student_name)
                                    }
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                }
                            }
                        }) { throwable ->
                            binding.btnCancel.visibility = View.VISIBLE
                            // On a failed request, the cancel button shows and the pulse stops
                            // after 3 seconds. handleExceptions from BaseActivity processes the
                            // throwable. didAnnounce stays true, so this instance does not retry.
                            stopAnimation()
                            val handler = Handler()
                            handler.postDelayed({
                                stopPulse()
                            }, 3000)
                            handleExceptions(throwable)
                        }
                }
            }
        } catch (e: java.lang.Exception) {
            // Exceptions thrown while setting up the request are recorded instead of ending the
            // activity.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Called only from checkForLocation before it increments askPermissionCount. With GPS off or a
     * count of 0, it always opens AnnouncementPermissionActivity. With GPS on and a count of at
     * least 1, a rationale opens that activity while the count is below 2, and at 2 or more it
     * only shows the caption. Without a rationale, it increments the count and shows the system
     * dialog. Example: the first refusal opens the activity and leaves the count at 1, and the
     * retry from onActivityResult may show the dialog and leave it at 3.
     */
    private fun requestPermission() {
        if (isGpsProviderEnabled() && askPermissionCount >= 1) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                if (askPermissionCount >= 2) {
                    binding.tvCaption1.text = resources.getString(
                        R.string.call_permission_description
                    )
                        .replace("{{StudentName}}", selectedStudent.student_name)
                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                    stopAnimation()
                    return
                }
                val intent = Intent(this, AnnouncementPermissionActivity::class.java)
                intent.putExtra("StudentUniqueId", selectedStudent.student_unique_id)
                startActivityForResult(intent, PERMISSION_LOCATION_DATA_REQUEST_CODE)
                overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
            } else {
                // Counted here as well as in checkForLocation, so one pass through the dialog
                // branch adds 2.
                askPermissionCount++
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            }
        } else {
            // Reached when GPS is off or this is the first attempt. The result comes back through
            // onActivityResult.
            val intent = Intent(this, AnnouncementPermissionActivity::class.java)
            intent.putExtra("StudentUniqueId", selectedStudent.student_unique_id)
            startActivityForResult(intent, PERMISSION_LOCATION_DATA_REQUEST_CODE)
            overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
        }
    }

    /**
     * When fine-location permission is granted, this calls checkForLocation rather than
     * studentAnnouncement. That starts location updates, and the callback triggers the
     * announcement once inside the geofence. On refusal with a count of at least 2, it only shows
     * the caption. A lower count opens AnnouncementPermissionActivity. Other request codes only
     * clear the caption.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        binding.tvCaption1.text = ""
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    checkForLocation()
                } else {
                    if (askPermissionCount >= 2) {
                        binding.tvCaption1.text = resources.getString(
                            R.string.call_permission_description
                        )
                            .replace("{{StudentName}}", selectedStudent.student_name)
                        binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                        return
                    } else {
                        val intent = Intent(this, AnnouncementPermissionActivity::class.java)
                        intent.putExtra("StudentUniqueId", selectedStudent.student_unique_id)
                        startActivityForResult(intent, PERMISSION_LOCATION_DATA_REQUEST_CODE)
                        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs the first pulse immediately. The runnable then reposts itself every 1.5 seconds.
     */
    private fun startPulse() {
        runnable.run()
        statusAnimation = !statusAnimation
    }

    private fun stopPulse() {
        handlerAnimation.removeCallbacks(runnable)
        statusAnimation = !statusAnimation
    }

    /**
     * Scales both rings to four times their size while fading them out, over 1000 ms and 700 ms,
     * then resets them at the end. It reposts itself until removeCallbacks is called.
     */
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            binding.imgAnimation1.animate().scaleX(4f).scaleY(4f).alpha(0f)
                .setDuration(1000)
                .withEndAction(Runnable {
                    binding.imgAnimation1.setScaleX(1f)
                    binding.imgAnimation1.setScaleY(1f)
                    binding.imgAnimation1.setAlpha(1f)
                })
            binding.imgAnimation2.animate().scaleX(4f).scaleY(4f).alpha(0f)
                .setDuration(700)
                .withEndAction(Runnable {
                    binding.imgAnimation2.setScaleX(1f)
                    binding.imgAnimation2.setScaleY(1f)
                    binding.imgAnimation2.setAlpha(1f)
                })

            // Re-run this runnable after 1.5 seconds
            handlerAnimation.postDelayed(this, 1500)
        }
    }

    /**
     * Subscriptions are checked again here, so a subscription gained after onResume suppresses the
     * ad.
     */
    private fun showInterstitialAd() {
        if (!isUserSubscribed() && !isSchoolSubscribed()) {
            if (mAdManagerInterstitialAd != null) {
                mAdManagerInterstitialAd!!.show(this)
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
            }
        }
    }

    /**
     * The cancel and announce-cancel buttons both stop location updates before leaving, so no
     * callback fires after the screen closes.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnCancel -> {
                removeLocationUpdates()
                onBackPressed()
            }
            R.id.btnAnnounce -> studentAnnouncement()
            R.id.btnAnnounceCancel -> {
                removeLocationUpdates()
                onBackPressed()
            }
            else -> {}
        }
    }

    /**
     * Closes the screen with the slide-down exit animation that pairs with the slide-up used to
     * open the permission screen.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }

    /**
     * Any result, for any request code and resultCode, restarts the announcement. Returning from
     * AnnouncementPermissionActivity therefore re-checks permission and location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        studentAnnouncement()
    }

    /**
     * Loops the Constants.loader animation until stopAnimation pauses and hides it.
     */
    private fun showAnimation() {
        binding.announceAnimationView.setAnimation(Constants.loader)
        binding.announceAnimationView.loop(true)
        binding.announceAnimationView.playAnimation()
        binding.announceAnimationView.visibility = View.VISIBLE
    }

    /**
     * Also reveals the cancel button, so every stop leaves the user a way out.
     */
    private fun stopAnimation() {
        binding.btnCancel.visibility = View.VISIBLE
        binding.announceAnimationView.pauseAnimation()
        binding.announceAnimationView.visibility = View.GONE
    }

    /**
     * The AdView is created in code with the adaptive size from adSize and added to adLinear.
     * bannerAdActive prevents duplicates until hideBanner clears the container.
     */
    private fun loadBanner() {
        if (!bannerAdActive) {
            val adView = AdView(this)

            // Create an ad request.
            val adRequest = AdRequest.Builder().build()

            // Start loading the ad in the background.
            adView.adUnitId = Constants.BANNER_ANNOUNCE_VIEW_AD_UNIT_ID
            adView.adSize = adSize
            binding.adLinear.visibility = View.VISIBLE
            binding.adLinear.addView(adView)
            adView.loadAd(adRequest)

            bannerAdActive = true
        }
    }

    private fun hideBanner() {
        bannerAdActive = false
        binding.adLinear.removeAllViews()
        binding.adLinear.visibility = View.GONE
    }

    /**
     * Example: with adLinear not yet laid out, a 1080 px screen at density 2.75 gives 392.7,
     * truncated to 392 dp for the anchored adaptive banner.
     */
    val adSize: AdSize
        // Determine the screen width (less decorations) to use for the ad width.
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = binding.adLinear.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Checks only the GPS provider, so network-based location alone does not count as enabled.
     */
    private fun isGpsProviderEnabled(): Boolean {
        val locationManager =  getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER)
    }

    /**
     * Replaces AppDelegate's realm with the default instance. It then writes, asynchronously, an
     * "Announce" record holding the student id and the current day formatted as yyyy-MM-dd with
     * Locale.US. Success does nothing, and a failure is only logged.
     */
    private fun saveAnnouncementRecord() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        AppDelegate.getInstance().realm = Realm.getDefaultInstance()
        AppDelegate.getInstance().realm.executeTransactionAsync({ realm: Realm ->
            val records = realm.createObject(tblRecords::class.java)
            records.recordType = "Announce"
            records.studentId = selectedStudent.student_id
            records.recordDate = dateFormat.format(Date())
            realm.insertOrUpdate(records)
        }, { }) { error: Throwable? -> Log.d("TAG", "On Error: Error in saving Data!") }
    }
}
