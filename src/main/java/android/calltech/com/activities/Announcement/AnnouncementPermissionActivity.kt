/*
 * Asks the user to turn on location access for the announcement feature and closes itself once
 * that is done. onCreate requests the location permissions and loads the selected student from the
 * local database, using the "StudentUniqueId" extra. onResume shows or hides a banner ad based on
 * subscription state. It then closes the screen if fine location is granted and GPS is on, and
 * fills the caption with the student's name. The Settings button opens system location settings
 * when GPS is off, otherwise the app details page. Every exit goes through onBackPressed, which
 * returns RESULT_OK.
 */
package android.calltech.com.activities.Announcement

import android.Manifest
import android.annotation.TargetApi
import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityAnnouncementPermissionBinding
import android.calltech.com.model.DataStudent
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AnnouncementPermissionActivity : BaseActivity(), View.OnClickListener {
    var selectedStudent: DataStudent = DataStudent()
    /**
     * These two request codes only pick which request is sent, and onRequestPermissionsResult does
     * not check them.
     */
    var P_LOAD_LOCATION_DATA_REQUEST_CODE = 108
    var Q_LOAD_LOCATION_DATA_REQUEST_CODE = 109
    private lateinit var binding: ActivityAnnouncementPermissionBinding
    var studentUniqueId:String? = ""
    /**
     * Guards against adding a second AdView on repeated onResume calls. hideBanner clears it so a
     * later resume can load an ad again.
     */
    var bannerAdActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnnouncementPermissionBinding.inflate(layoutInflater)
        val view = binding.getRoot()

        setContentView(view)

        binding.btnSettings.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        var builder =
            Glide.with(this).load(R.drawable.location_permission)
        builder.into(binding.headerImgMultipleDevices)

        checkAndRequestLocationPermissions()
        val extras = getIntent().getExtras()
        if (extras != null) {
            studentUniqueId = extras.getString("StudentUniqueId")
            val db = DataBaseRepository()
            // When extras exist but have no "StudentUniqueId", getString returns null and the
            // assertion throws.
            selectedStudent = db.getStudent(studentUniqueId!!)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isUserSubscribed() && !isSchoolSubscribed()) {
            loadBanner()
        }else{
            hideBanner()
        }

        // If access is already in place the screen closes, and the caption code below still runs
        // before the finish takes effect.
        if (isCheckIfGeofenceEnabled()) {
            onBackPressed()
        }
        // The caption changes only when the loaded student has a positive id. The
        // "{{StudentName}}" placeholder is replaced with the name, which is asserted non-null.
        if (selectedStudent.student_id > 0) {
            binding.txtCaption.setText(
                getResources().getString(
                    R.string.call_permission_description
                ).replace("{{StudentName}}", selectedStudent.student_name!!)
            )
        }
    }

    private fun checkAndRequestLocationPermissions(): Boolean {
        // API 30 and above take the same fine-plus-coarse path as versions below Q, and only API
        // 29 requests fine location alone.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            checkLocationPermissionAPI28(P_LOAD_LOCATION_DATA_REQUEST_CODE)
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkLocationPermissionAPI29(Q_LOAD_LOCATION_DATA_REQUEST_CODE)
        } else {
            checkLocationPermissionAPI28(P_LOAD_LOCATION_DATA_REQUEST_CODE)
        }
        return true
    }

    fun checkLocationPermissionAPI28(locationRequestCode: Int) {
        // Both permissions are requested together if either one is missing, and nothing is
        // requested when both are granted.
        if (!Constants.checkSinglePermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                this
            ) || !Constants.checkSinglePermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                this
            )
        ) {
            requestPermissions(
                arrayOf<String>(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), locationRequestCode
            )
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun checkLocationPermissionAPI29(locationRequestCode: Int) {
        // Only ACCESS_FINE_LOCATION is requested on this path, and background location is checked
        // but not requested.
        val permissionState = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // If we have the permission, check the background permission
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                onBackPressed()
            }
        } else {
            // If we don't have foreground permission, request it
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    locationRequestCode
                )
            }
        }
    }

    override fun onBackPressed() {
        // The result is RESULT_OK however the screen is left, so the caller must check the
        // permission state itself.
        setResult(RESULT_OK, Intent())
        super.onBackPressed()
        finish()
        // The enter animation is R.anim.nothing and the exit is R.anim.bottom_down, so the screen
        // slides down as it closes.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after any permission dialog answer. The screen closes only when fine location is
        // granted and GPS is on, and otherwise stays open so the user can use Settings.
        if (isCheckIfGeofenceEnabled()) {
            Log.i("isCheckIfGeofence","isCheckIfGeofenceEnabled" )
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnSettings -> {
                val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                // Turning on GPS comes first, and app permissions are handled on a later tap.
                if (!gpsEnabled) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } else {
                    // Below Q with GPS already on, this button does nothing.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
            R.id.btnClose -> onBackPressed()
        }
    }

    /**
     * Background location is not part of this test, only fine location plus the GPS provider.
     */
    private fun isCheckIfGeofenceEnabled(): Boolean {
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return Constants.checkSinglePermission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            this
        ) && gpsEnabled
    }
    private fun loadBanner(){
        if(!(bannerAdActive)){
            val adView = AdView(this)
            val  adRequest =  AdRequest.Builder().build()
            adView.adUnitId = Constants.BANNER_ANNOUNCEPERMISSION_VIEW_AD_UNIT_ID
            // getAdSize reads the container width, so it has to run before adView is added to the
            // layout.
            adView.adSize = getAdSize()
            binding.adLinear.visibility = View.VISIBLE
            binding.adLinear.addView(adView)
            adView.loadAd(adRequest)
            bannerAdActive = true
        }
    }
    private fun hideBanner(){
        bannerAdActive = false
        binding.adLinear.removeAllViews()
        binding.adLinear.visibility = View.GONE
    }
    /**
     * Works out an anchored adaptive banner size from the container width in dp. If the container
     * is not laid out yet its width is 0, and the full screen width is used instead. For example,
     * 1080 px at density 2.75 gives 392.7, which truncates to 392 dp.
     */
    fun getAdSize(): AdSize {

        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adLinear.width.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
}
