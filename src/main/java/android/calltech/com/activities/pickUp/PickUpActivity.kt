/*
 * Drives the confirm-pickup screen for one student, loaded from the local database by the
 * "StudentUniqueId" extra. On start it asks the server whether the student was already picked up;
 * the check-out button opens a confirmation sheet whose Yes button calls studentPickup.
 * studentPickup and checkForLocation call each other: the pickup stops until a location fix is
 * inside the school's geofence, and a location callback calls studentPickup again once a fix
 * qualifies. Permission prompts loop back through onActivityResult and onRequestPermissionsResult.
 * didAnnounce and askPermissionCount are shared across these calls and keep the server request to
 * one per screen.
 */
package android.calltech.com.activities.pickUp

import android.Manifest
import android.calltech.com.R
import android.calltech.com.activities.Announcement.AnnouncementActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityPickUpBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataStudent
import android.calltech.com.model.PickUP
import android.calltech.com.model.Result
import android.calltech.com.realm.tblRecords
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.hms.location.FusedLocationProviderClient as HuaweiFusedLocationProviderClient
import com.huawei.hms.location.LocationCallback as HuaweiLocationCallback
import com.huawei.hms.location.LocationRequest as HuaweiLocationRequest
import com.huawei.hms.location.LocationResult as HuaweiLocationResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PickUpActivity : BaseActivity() , View.OnClickListener{

    private lateinit var binding: ActivityPickUpBinding
    /**
     * Starts as an empty DataStudent and is replaced in onCreate only when the intent carries
     * extras; every caption and request reads from it.
     */
    var selectedStudent: DataStudent = DataStudent()
    var studentUniqueId: String? = ""
    /**
     * Radius in metres used by compareLocation; the student's own geofence_radius overwrites it
     * whenever that value is non-zero, and the overwrite stays for later checks.
     */
    var geofenceRadius : Double =1000.0
    //Location
    private lateinit var locationRequest: LocationRequest
    private lateinit var huaweiLocationRequest: HuaweiLocationRequest
    /**
     * Counts how many times checkForLocation and requestPermission have got as far as asking for
     * location permission; requestPermission and onRequestPermissionsResult compare it with 1 and
     * 2 to decide which prompt, if any, comes next.
     */
    var askPermissionCount=0
    /**
     * Latest fix delivered by either location callback; compareLocation reads it, so it stays null
     * until the first update arrives.
     */
    var userCurrentLocation: Location? =null

    /**
     * Request codes that tell the system permission dialog apart from the PickUpPermissionActivity
     * result.
     */
    val MY_PERMISSIONS_REQUEST_LOCATION = 1002
    var PERMISSION_LOCATION_DATA_REQUEST_CODE= 118

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    //Huawei
    private var huaweiFusedLocationClient: HuaweiFusedLocationProviderClient? = null
    private var huaweiLocationCallback: HuaweiLocationCallback? = null
    /**
     * Set in onResume to true only when neither the user nor the school is subscribed; the banner
     * and the sheet ads read it.
     */
    var toShowAds =false
    /**
     * Guards loadBanner so that a second onResume does not add another AdView to the same
     * container.
     */
    var bannerAdActive = false;
    var intertialAdActive = false;
    /**
     * Becomes true once the pickup request has been sent; later studentPickup calls and location
     * callbacks see it and stop.
     */
    var didAnnounce=false
    /**
     * Holds a loaded interstitial until it is shown; onAdShowedFullScreenContent clears it so the
     * same ad cannot be shown twice.
     */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPickUpBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The extras must carry "StudentUniqueId" whenever they are present, because the !! below
        // throws if the value is missing.
        val intent = intent.extras
        if(intent!=null){
            studentUniqueId= intent.getString("StudentUniqueId")
            selectedStudent = DataBaseRepository().getStudent(studentUniqueId!!)
        }

        // All four buttons share this activity's onClick, which branches on the view id.
        binding.btnCheckOut.setOnClickListener(this)
        binding.btnNotifyAgain.setOnClickListener(this)
        binding.btnWait.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        Glide.with(applicationContext).load(R.drawable.pick_up_first).into(binding.ImgPickUp)
        // Runs the server check right away, so a student who was already picked up gets the
        // warning before any button is used.
        CheckStudentPickedUp()

    }

    override fun onResume() {
        super.onResume()

        // Worked out again on every resume, so a subscription that starts while the screen is
        // hidden removes the banner when it comes back.
        toShowAds =!(isUserSubscribed() || isSchoolSubscribed())
        if (toShowAds) loadBanner() else hideBanner()

        // Each template string has a {{StudentName}} placeholder that is replaced here; gender "M"
        // selects the _M strings and any other value selects the _F ones.
        if(selectedStudent.student_name.isNotEmpty()){
            if(selectedStudent.gender == "M"){
                binding.tvCaption1.setText(resources.getString(R.string.pick_up_permission_caption_One_M).replace("{{StudentName}}", selectedStudent.student_name))
                binding.tvCaption2.setText(resources.getString(R.string.pick_up_permission_caption_Two_M).replace("{{StudentName}}", selectedStudent.student_name))
            }else{
                binding.tvCaption1.setText(resources.getString(R.string.pick_up_permission_caption_One_F).replace("{{StudentName}}", selectedStudent.student_name))
                binding.tvCaption2.setText(resources.getString(R.string.pick_up_permission_caption_Two_F).replace("{{StudentName}}", selectedStudent.student_name))
            }
            binding.txtPickUpHeader.setText(resources.getString(R.string.pick_up_header).replace("{{StudentName}}" ,selectedStudent.student_name))
            binding.btnCheckOut.setText(resources.getString(R.string.pick_up_button_checkout).replace("{{StudentName}}", selectedStudent.student_name))
            binding.btnNotifyAgain.setText(resources.getString(R.string.pick_up_button_notify).replace("{{StudentName}}", selectedStudent.student_name))
            binding.btnWait.setText(resources.getString(R.string.pick_up_button_wait))
        }
    }

    /**
     * Calls finish after super and plays the slide-down exit animation; the cancel, wait and
     * dialog close buttons all leave the screen through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }

    override fun onClick(v: View?) {
        val id = v!!.id

        when(id){
            R.id.btnCancel->{
                onBackPressed()
            }
            R.id.btnCheckOut->{
                confirmStudentPickup()
            }
            // Opens the announcement screen for the same student and keeps this screen on the back
            // stack.
            R.id.btnNotifyAgain->{
                val intent = Intent(this@PickUpActivity, AnnouncementActivity::class.java)
                intent.putExtra("StudentUniqueId", studentUniqueId)
                startActivity(intent)
                overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
            }
            // Wait and Cancel both just leave the screen; neither sends anything to the server.
            R.id.btnWait->{
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeLocationUpdates()
    }

    /**
     * Stops location updates whenever the screen leaves the foreground, so a pending fix cannot
     * start a pickup in the background.
     */
    override fun onPause() {
        super.onPause()
        removeLocationUpdates()
    }

    /**
     * Builds the AdView in code with an adaptive size and adds it to adLinear, which starts
     * hidden.
     */
    private fun loadBanner(){
        if (!bannerAdActive) {
            val adView = AdView(this)
            val adRequest = AdRequest.Builder().build()
            adView.adUnitId = Constants.BANNER_PICKUP_VIEW_AD_UNIT_ID
            adView.adSize = getAdSize()
            binding.adLinear.visibility =View.VISIBLE
            binding.adLinear.addView(adView)
            adView.loadAd(adRequest)
            bannerAdActive = true;
        }
    }

    /**
     * Clears the guard flag as well, so a later onResume that needs ads can load a fresh banner.
     */
    private fun hideBanner(){
        bannerAdActive = false;
        binding.adLinear.removeAllViews()
        binding.adLinear.visibility =View.GONE
    }

    /**
     * Returns an anchored adaptive banner size whose width is in dp, taken from the ad container
     * or from the whole screen.
     */
    fun getAdSize(): AdSize {

        val display: Display = getWindowManager().getDefaultDisplay()
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density: Float = outMetrics.density
        var adWidthPixels: Float = binding.adLinear.getWidth().toFloat()

        // The container reports 0 before layout, and then the screen width is used; for example
        // 1080 px at density 2.75 gives an adWidth of 392 dp.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
    /**
     * Returns true only when the stored fix is already inside the geofence; otherwise it starts
     * location updates or a permission prompt and returns false, and a location callback later
     * calls studentPickup again when a fix qualifies.
     */
    private fun checkForLocation():Boolean{

        // A fix kept from an earlier callback is enough on its own, so the second studentPickup
        // call made by a callback passes here without new updates.
        if(compareLocation()){
            return true;
        }

        if (isGpsProviderEnabled()) {

            // Updates are requested only with GPS on and fine-location permission granted; any
            // other case falls through to the permission handling below.
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)){

                locationRequest = LocationRequest.create()
                locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                locationRequest.smallestDisplacement = 10f
                locationRequest.interval = 10000
                locationRequest.fastestInterval = 5000
                // These three flags are local to this call and captured by the callback, so only
                // the first fix of each request is compared; later fixes only refresh
                // userCurrentLocation.
                var willAnnounce=false;
                var checkLocation =false;
                var satisfyLocation = false;

                // Google services are tried first and Huawei services second, the same order
                // removeLocationUpdates uses, so the client that is removed matches the one that
                // was started.
                if(Constants.checkGMS(this)) {
                    locationRequest = LocationRequest.create()
                    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    locationRequest.smallestDisplacement = 10f
                    locationRequest.interval = 10000
                    locationRequest.fastestInterval = 5000
                    // Each fix updates userCurrentLocation, and the first fix stops the updates
                    // and decides the outcome: inside the radius it calls studentPickup, outside
                    // it shows the failure text with the radius.
                    locationCallback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            try {
                                userCurrentLocation = locationResult.lastLocation
                                // After the request has been sent the fix is still stored, but the
                                // captions are left as the request callback set them.
                                if(didAnnounce) return;
                                if (selectedStudent.student_id > 0) {
                                    binding.tvCaption1.setText(resources.getString(R.string.pick_up_location_progress ).replace("{{StudentName}}", selectedStudent.student_name))
                                    binding.tvCaption1.setTextColor(resources.getColor(R.color.colorPrimary))
                                }
                                Log.i("call_location_progress" , "call_location_progress")

                                if(!satisfyLocation && !checkLocation) {
                                    checkLocation =true;
                                    // Updates are stopped before the comparison, so one
                                    // high-accuracy fix settles the attempt; a new attempt needs
                                    // another studentPickup call.
                                    removeLocationUpdates()
                                    satisfyLocation =compareLocation()
                                    if (satisfyLocation && !willAnnounce){
                                        willAnnounce = true
                                        // Calls studentPickup again; this time checkForLocation
                                        // returns true at its first step because
                                        // userCurrentLocation is now within range.
                                        studentPickup()
                                    }

                                    else if (!satisfyLocation) {
                                        // For example, a fix 1500 m away with the default 1000 m
                                        // radius lands here, and the caption shows "1000" in place
                                        // of {{GeofenceRadius}}.
                                        stopAnimation()
                                        binding.tvCaption1.setText(
                                            resources.getString(R.string.pick_up_location_failure).replace("{{StudentName}}", selectedStudent.student_name)
                                                .replace("{{GeofenceRadius}}", geofenceRadius.toInt().toString())
                                        )
                                        binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                    }
                                }

                            } catch (ex: java.lang.Exception) {
                            }
                        }
                    }
                    fusedLocationClient =
                        LocationServices.getFusedLocationProviderClient(this)
                    if(fusedLocationClient !=null)
                        fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback!!, null)

                }else if(Constants.checkHMS(this)){
                    // Same request settings and callback logic as the Google branch, using the
                    // Huawei location classes.
                    try {
                        huaweiLocationRequest =
                            HuaweiLocationRequest.create()
                        huaweiLocationRequest.priority =
                            HuaweiLocationRequest.PRIORITY_HIGH_ACCURACY
                        huaweiLocationRequest.smallestDisplacement = 10f
                        huaweiLocationRequest.interval = 10000
                        huaweiLocationRequest.fastestInterval = 5000
                        huaweiLocationCallback = object : HuaweiLocationCallback() {
                            override fun onLocationResult(locationResult: HuaweiLocationResult) {
                                try {
                                    userCurrentLocation = locationResult.lastLocation
                                    if(didAnnounce) return
                                    if (selectedStudent.student_id > 0) {
                                        binding.tvCaption1.setText(
                                            resources.getString(R.string.pick_up_location_progress)
                                                .replace(
                                                    "{{StudentName}}",
                                                    selectedStudent.student_name
                                                )
                                        )
                                        binding.tvCaption1.setTextColor(resources.getColor(R.color.colorPrimary))
                                    }
                                    Log.i("call_location_progress" , "call_location_progress")

                                    if(!satisfyLocation && !checkLocation) {
                                        checkLocation =true;
                                        removeLocationUpdates()
                                        satisfyLocation =compareLocation()
                                        if (satisfyLocation && !willAnnounce ){
                                            willAnnounce = true;
                                            studentPickup()
                                        }
                                         else if (!satisfyLocation) {
                                            stopAnimation()
                                            binding.tvCaption1.setText(
                                                resources.getString(R.string.pick_up_location_failure)
                                                    .replace(
                                                        "{{StudentName}}",
                                                        selectedStudent.student_name
                                                    ).replace("{{GeofenceRadius}}", geofenceRadius.toInt().toString())
                                            )
                                            binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                                        }
                                    }

                                } catch (ex: Exception) {
                                }
                            }
                        }
                        huaweiFusedLocationClient =
                            com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this)
                        if (huaweiFusedLocationClient != null)
                            huaweiFusedLocationClient!!.requestLocationUpdates(
                                huaweiLocationRequest,
                                huaweiLocationCallback,
                                null
                            )
                    } catch (ex: Exception) {
                    }
                }

                // The callback runs later, so unless it has already checked a fix the caption
                // switches to the in-progress text while waiting.
                if(!checkLocation) {
                    binding.tvCaption1.setText(resources.getString(R.string.pick_up_location_progress ).replace("{{StudentName}}", selectedStudent.student_name))
                    binding.tvCaption1.setTextColor(resources.getColor(R.color.colorPrimary))
                }
                // Usually false on the first attempt, which makes studentPickup show the cancel
                // button and wait for the callback.
                return compareLocation()
            }

        }
        // Shows the permission text and a prompt for the first three failed attempts (count 0, 1
        // and 2); after that the method only counts and returns false.
        if (askPermissionCount <= 2) {
            binding.tvCaption1.setText(resources.getString(R.string.pick_up_permission_description ).replace("{{StudentName}}" , selectedStudent.student_name))
            binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
            stopAnimation()
            requestPermission()
        }
        // Incremented after requestPermission, which may add one of its own; for example a first
        // attempt goes from 0 to 1, and a second attempt without a rationale goes 1, then 2 inside
        // requestPermission, then 3 here.
        askPermissionCount++

        return false
    }

    /**
     * Works only when the client and callback from checkForLocation exist, so calling it before
     * any request, as onPause may, does nothing.
     */
    private fun removeLocationUpdates(){

        if(Constants.checkGMS(this)){
            if(fusedLocationClient!=null && locationCallback!=null)
                fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
        }

        else if(Constants.checkHMS(this)){
            if(huaweiFusedLocationClient!=null && huaweiLocationCallback!=null)
                huaweiFusedLocationClient!!.removeLocationUpdates(huaweiLocationCallback!!)
        }
    }

    /**
     * Tests only the GPS provider; network location being on does not count as enabled.
     */
    private fun isGpsProviderEnabled(): Boolean{
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * With GPS off, or on the first attempt (count 0), it always opens PickUpPermissionActivity,
     * whose result reruns studentPickup through onActivityResult.
     */
    private fun requestPermission() {
        if (isGpsProviderEnabled() && askPermissionCount >= 1) {
            // When the system says a rationale should be shown, the user has denied before; a
            // second such case (count 2 or more) stops with the red text instead of prompting
            // again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (askPermissionCount >= 2) {
                    binding.tvCaption1.setText(
                        resources.getString(R.string.pick_up_permission_description).replace(
                            "{{StudentName}}",
                            selectedStudent.student_name
                        )
                    )
                    binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                    stopAnimation()
                    return
                }else {
                    val intent = Intent(
                        this@PickUpActivity,
                        PickUpPermissionActivity::class.java
                    )
                    intent.putExtra(
                        "StudentUniqueId",
                        selectedStudent.student_unique_id
                    )
                    startActivityForResult(intent, PERMISSION_LOCATION_DATA_REQUEST_CODE)
                    overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                }
            }
            else{
                // Counted before the system dialog opens, so onRequestPermissionsResult sees the
                // raised value when it checks for 2 or more.
                askPermissionCount++;
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            }
            return
        }
        // Reached when GPS is off or askPermissionCount is 0; the helper screen is expected to
        // explain and enable location before returning.
        val intent = Intent(
            this@PickUpActivity,
            PickUpPermissionActivity::class.java
        )
        intent.putExtra(
            "StudentUniqueId",
            selectedStudent.student_unique_id
        )
        startActivityForResult(intent, PERMISSION_LOCATION_DATA_REQUEST_CODE)
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
    }

    /**
     * Measures the straight-line distance in metres from the stored fix to the student's school
     * and compares it with the geofence radius; it returns false when there is no fix or no school
     * coordinates.
     */
    private fun compareLocation(): Boolean{


        var toAnnounce = false;
        if(userCurrentLocation!=null)
            if(selectedStudent!=null && selectedStudent.school_lat!=null && selectedStudent.school_lng!=null) {


            val schoolLocation = Location("SchoolLocation")
            schoolLocation.latitude=selectedStudent.school_lat!!.toDouble()
           schoolLocation.longitude=selectedStudent.school_lng!!.toDouble()

            val userLocation = Location("UserLocation")
            userLocation.latitude=(userCurrentLocation!!.latitude)
            userLocation.longitude=(userCurrentLocation!!.longitude)

            val distanceToSchool: Float = schoolLocation.distanceTo(userLocation)

            // A student radius of 0.0 means no override; for example a fix 850 m away passes with
            // the default 1000 m but fails once a 500 m student radius replaces it.
            if(selectedStudent.geofence_radius!=0.0)
                geofenceRadius=selectedStudent.geofence_radius

            if (distanceToSchool <= geofenceRadius)
                toAnnounce = true

        }
        return toAnnounce
    }

    /**
     * Each exit before the request hides the action buttons and leaves only Cancel visible; the
     * request is sent once, when the network is up, the location check passes and nothing has been
     * announced yet.
     */
    fun studentPickup(){

        try {

            showAnimation()
            binding.tvCaption2.visibility = View.GONE
            binding.btnCheckOut.visibility = View.INVISIBLE
            binding.btnWait.visibility = View.INVISIBLE
            binding.btnNotifyAgain.visibility = View.INVISIBLE

            // Without a network the screen stays on the loading animation with only Cancel
            // visible; nothing retries automatically.
            if (!isNetCheck(this)) {
                binding.btnCheckOut.visibility = View.INVISIBLE
                binding.btnWait.visibility = View.INVISIBLE
                binding.btnNotifyAgain.visibility = View.INVISIBLE
                binding.btnCancel.visibility = View.VISIBLE
                return
            }
            // A false result means a location callback or a permission result will call this
            // method again, so it just returns here.
            if (!checkForLocation()) {
                binding.btnCheckOut.visibility = View.INVISIBLE
                binding.btnWait.visibility = View.INVISIBLE
                binding.btnNotifyAgain.visibility = View.INVISIBLE
                binding.btnCancel.visibility = View.VISIBLE
                return
            }
            AppDelegate.getInstance().getIntFromPref(Constants.USER_ID)
            val pickUp = PickUP(selectedStudent.student_id, selectedStudent.dismissal_from)

            // Stops a repeated call, for example from onActivityResult or a late callback, from
            // recording the same pickup twice.
            if (didAnnounce) {
                binding.btnCheckOut.visibility = View.INVISIBLE
                binding.btnWait.visibility = View.INVISIBLE
                binding.btnNotifyAgain.visibility = View.INVISIBLE
                binding.btnCancel.visibility = View.VISIBLE
                stopAnimation()
                return
            }

            // Set and updates removed before the asynchronous call, so no fix that arrives while
            // the request is in flight can start a second one.
            didAnnounce = true;
            removeLocationUpdates()

            // Runs on the io scheduler and posts the result on the main thread; success passes
            // result.code to successStudentPickup and failure goes to handleExceptions, both after
            // the animation stops.
            val response = apiServe.RecordStudentPickUp(pickUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Result ->
                    binding.btnCancel.visibility = View.VISIBLE
                    stopAnimation()
                    successStudentPickup(result.code)
                }, {
                        e->
                    binding.btnCancel.visibility = View.VISIBLE
                    stopAnimation()
                    handleExceptions(e)
                }

                )
                disposable=response;
        }catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    /**
     * Uses the shared Constants.loader animation and loops it until stopAnimation runs.
     */
    private fun showAnimation() {
        binding.pickUpAnimationView.setAnimation(Constants.loader)
        binding.pickUpAnimationView.loop(true)
        binding.pickUpAnimationView.playAnimation()
        binding.pickUpAnimationView.visibility = View.VISIBLE
    }

    /**
     * Also shows Cancel, so every path that stops the animation leaves the user a way out.
     */
    private fun stopAnimation() {
        binding.btnCancel.visibility = View.VISIBLE
        binding.pickUpAnimationView.pauseAnimation()
        binding.pickUpAnimationView.visibility = View.GONE
    }

    /**
     * Runs studentPickup again for any request code and any result, so returning from
     * PickUpPermissionActivity restarts the permission and location checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        studentPickup()
    }

    /**
     * Only the system dialog's code is handled; a grant restarts location updates directly, and
     * the callback later calls studentPickup.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Clears the caption first, so a grant shows nothing until checkForLocation sets the
        // in-progress text.
        binding.tvCaption1.setText("")
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    checkForLocation()

                } else {

                    // After two counted asks the denial is final for this screen: the red text
                    // stays and no further prompt opens.
                    if (askPermissionCount >= 2) {
                        binding.tvCaption1.setText(
                            resources.getString(R.string.pick_up_permission_description).replace(
                                "{{StudentName}}",
                                selectedStudent.student_name
                            )
                        )
                        binding.tvCaption1.setTextColor(resources.getColor(R.color.CoolRed))
                        return
                    }

                    // Below that count a denial sends the user to the helper screen, whose result
                    // reruns studentPickup.
                    val intent = Intent(this, PickUpPermissionActivity::class.java)
                    intent.putExtra("StudentUniqueId", selectedStudent.student_unique_id)
                    startActivityForResult(intent, PERMISSION_LOCATION_DATA_REQUEST_CODE)
                    overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
                }

            }
        }
    }

    /**
     * Sends only the student id; a true status means a pickup is already recorded, and the screen
     * then shows the warning and hides every action except Cancel. A false status leaves the
     * screen as it is, and the subscription is kept in disposable.
     */
    private  fun CheckStudentPickedUp(){

        try{
            val pickUP = PickUP(selectedStudent.student_id)
            val response= apiServe.CheckStudentPickedUp(pickUP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                    {
                            result : Result->
                        if(result.status) {
                        binding.btnCancel.visibility = View.VISIBLE;
                        binding.tvCaption1.setText(resources.getString(R.string.pick_up_already_exist).replace("{{StudentName}}", selectedStudent.student_name))
                        binding.tvCaption1.setTextColor(resources.getColor((R.color.CoolRed)))
                        binding.tvCaption2.visibility = View.GONE;
                        binding.btnCheckOut.visibility = View.INVISIBLE
                        binding.btnWait.visibility = View.INVISIBLE
                        binding.btnNotifyAgain.visibility = View.INVISIBLE
                        Glide.with(applicationContext).load(R.drawable.pick_up_first).into(binding.ImgPickUp)
                        }
                    },{
                            e-> handleExceptions(e)
                    })

            disposable = response;

        }catch (ex:Exception){
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Builds the confirmation bottom sheet with gender-specific wording and an optional banner;
     * Yes starts the pickup and No leaves the screen, each followed by an interstitial request.
     */
    private  fun confirmStudentPickup(){

        val view =layoutInflater.inflate(R.layout.dialog_pickup_confirm, null)
        val dialog =BottomSheetDialog(this)

        dialog.setContentView(view)
        val btnYes = dialog.findViewById<Button>(R.id.btnYes)
        val btnNo = dialog.findViewById<Button>(R.id.btnCancel)
        val txtCaption2 = dialog.findViewById<TextView>(R.id.txtCaption2)
        val adLinear = dialog.findViewById<LinearLayout>(R.id.adLinear)

        btnYes?.text = resources.getString(R.string.pick_up_confirm_yes).replace("{{StudentName}}", selectedStudent.student_name)
        btnNo?.setText(R.string.pick_up_confirm_no)
        if(selectedStudent.gender == "M"){
            if (txtCaption2 != null) {
                txtCaption2.text = resources.getString(R.string.pick_up_confirm_message_M).replace("{{StudentName}}", selectedStudent.student_name)
            }
        }
        else {
            if (txtCaption2 != null) {
                txtCaption2.text = resources.getString(R.string.pick_up_confirm_message_F).replace("{{StudentName}}", selectedStudent.student_name)
            }
        }

        // Uses the value worked out in onResume, with a separate ad unit from the screen's own
        // banner.
        if (toShowAds) {
            val adView = AdView(this)
            val adRequest = AdRequest.Builder().build()

            adView.adUnitId = Constants.BANNER_PICKUP_CONFIRM_VIEW_AD_UNIT_ID
            adView.adSize = getAdSize()

            if (adLinear != null) {
                adLinear.visibility = View.VISIBLE
            }
            if (adLinear != null) {
                adLinear.addView(adView)
            }
            adView.loadAd(adRequest)
        }

        // The dialog is dismissed before the pickup starts, so the progress animation and result
        // dialog are not behind it. The interstitial is requested only after the pickup has been
        // started.
        btnYes!!.setOnClickListener {
            dialog.dismiss()
            studentPickup()
            InterstitialAd(Constants.INTERTIAL_PICKUP_CONFIRM_AD_UNIT_ID)
        }
        btnNo!!.setOnClickListener{
            dialog.dismiss()
            onBackPressed()
            InterstitialAd(Constants.INTERTIAL_PICKUP_CANCEL_AD_UNIT_ID)
        }

        dialog.show()
    }

    /**
     * Posts "successStudentPickup" to the shared pickUPEvent before looking at the code, so
     * observers are told for every code, failures included.
     */
    private  fun successStudentPickup(code: Int){
        EventsListners.pickUPEvent.postValue("successStudentPickup")
        val view =layoutInflater.inflate(R.layout.dialog_pickup_success, null)
        val dialog =BottomSheetDialog(this)
        dialog.setContentView(view)
        val txtCaption1 = dialog.findViewById<TextView>(R.id.txtCaption1)
        val txtCaption2 = dialog.findViewById<TextView>(R.id.txtCaption2)
        val adLinear = dialog.findViewById<LinearLayout>(R.id.adLinear)

        if (toShowAds) {
            val adView = AdView(this)
            val adRequest = AdRequest.Builder().build()

            adView.adUnitId = Constants.BANNER_PICKUP_RESPONSE_VIEW_AD_UNIT_ID
            adView.adSize = getAdSize()

            if (adLinear != null) {
                adLinear.visibility = View.VISIBLE
            }
            if (adLinear != null) {
                adLinear.addView(adView)
            }
            adView.loadAd(adRequest)
        }

        // Codes -1 and 0 show the same failure text, 1 shows the success text and saves a local
        // record, and any other code shows the sheet with the layout's own text and no close
        // listener set here.
        when (code) {
            -1 -> {
                if (txtCaption1 != null) {
                    txtCaption1.text = resources.getString(R.string.pick_up_fail_header)
                }
                if (txtCaption2 != null) {
                    txtCaption2.text = resources.getString(R.string.pick_up_fail_message)
                }
                val btnClose = dialog.findViewById<Button>(R.id.btnCancel)
                btnClose!!.setOnClickListener {
                    dialog.dismiss()
                    onBackPressed()
                }

            }
            0 -> {
                if (txtCaption1 != null) {
                    txtCaption1.text = resources.getString(R.string.pick_up_fail_header)
                }
                if (txtCaption2 != null) {
                    txtCaption2.text = resources.getString(R.string.pick_up_fail_message)
                }
                val btnClose = dialog.findViewById<Button>(R.id.btnCancel)
                btnClose!!.setOnClickListener {
                    dialog.dismiss()
                    onBackPressed()
                }
            }
            1 -> {
                if (txtCaption1 != null) {
                    txtCaption1.text = resources.getString(R.string.pick_up_success_header)
                }
                if (txtCaption2 != null) {
                    txtCaption2.text = resources.getString(R.string.pick_up_success_message).replace("{{StudentName}}" , selectedStudent.student_name)
                }
                val btnClose = dialog.findViewById<Button>(R.id.btnCancel)
                btnClose!!.setOnClickListener {
                    dialog.dismiss()
                    onBackPressed()
                }
                // Only code 1 is stored locally, so the Realm history lists only confirmed
                // pickups.
                savePickUptRecord()
            }
        }

        dialog.show()
    }

    /**
     * Adds a "PickUp" row in tblRecords with the student id and today's date, written on Realm's
     * background thread.
     */
    private fun savePickUptRecord(){
        // Date only, formatted with Locale.US so the digits and separators do not change with the
        // device language.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The shared Realm held by AppDelegate is replaced with a default instance before the
        // async write only when none is open.
        val currentRealm = AppDelegate.getInstance().realm
        if (currentRealm == null || currentRealm.isClosed)
            AppDelegate.getInstance().realm = Realm.getDefaultInstance()
        //Write asynchronously
        AppDelegate.getInstance().realm.executeTransactionAsync({ r: Realm ->
            val ann = r.createObject(tblRecords::class.java)
            ann.recordType ="PickUp"
            ann.studentId =selectedStudent.student_id
            ann.recordDate =sdf.format(Date())
            r.insertOrUpdate(ann)
        }, {
            //When successfully saved into Realm
        }, { error: Throwable? ->
            //When Error occurs
            Log.d("TAG", "On Error: Error in saving Data!")
        })
    }

    private fun InterstitialAd(addId:String){
        // Skips the ad for subscribers and once a load has started; nothing in this class clears
        // intertialAdActive, so each screen instance requests at most one interstitial.
        if(!intertialAdActive  && !isUserSubscribed() && !isSchoolSubscribed()){
            InitInterstitialAd(addId);
        }
    }

    /**
     * Loads an Ad Manager interstitial and shows it from onAdLoaded, so the ad appears as soon as
     * loading finishes.
     */
    private fun InitInterstitialAd(s: String) {
        // Set before the load starts, so a second click while this load is pending does not start
        // another.
        intertialAdActive =true
        val adRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(
            this,
            s, adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("AnnouncementActivity", adError.message)
                    mAdManagerInterstitialAd = null;
                }

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    Log.d("AnnouncementActivity", "Ad was loaded.?")
                    // The content callback only logs, except that onAdShowedFullScreenContent
                    // drops the reference after the ad appears.
                    mAdManagerInterstitialAd = interstitialAd
                    if (mAdManagerInterstitialAd != null) {
                        mAdManagerInterstitialAd!!.fullScreenContentCallback = object: FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                Log.d("AnnouncementActivity", "Ad was dismissed.")
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.d("AnnouncementActivity", "Ad failed to show.")
                            }

                            override fun onAdShowedFullScreenContent() {
                                Log.d("AnnouncementActivity", "Ad showed fullscreen content.")
                                mAdManagerInterstitialAd = null
                            }
                        }
                    }
                    // Shows the ad right away; if the user has subscribed by then,
                    // showInterstitialAd checks again and does not show it.
                    showInterstitialAd();
                }
            })
    }

    /**
     * Checks the subscription again at show time and logs instead of showing when no ad is stored.
     */
    private fun showInterstitialAd() {
        if(!isUserSubscribed() && !isSchoolSubscribed()) {
            if (mAdManagerInterstitialAd != null) {
                mAdManagerInterstitialAd!!.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
            }
        }
    }
}
