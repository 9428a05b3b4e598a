/*
 * Screen that asks for location permission for student pick-up, shows a banner ad to users without
 * a subscription, and closes once fine location is granted and GPS is on. onCreate wires the
 * buttons, starts the permission request chosen by API level and loads the student named in the
 * extras. onResume and onRequestPermissionsResult both re-run the same readiness check and leave
 * through onBackPressed when it passes. The Settings button sends the user either to the location
 * switch or to the app's permission page.
 */
package android.calltech.com.activities.pickUp

import android.Manifest
import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityPickupPermissionBinding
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

class PickUpPermissionActivity : BaseActivity(), View.OnClickListener {
    /**
     * True while an AdView sits in adLinear, so repeated onResume calls add only one banner;
     * hideBanner clears it.
     */
    var bannerAdActive: Boolean = false

    private lateinit var binding: ActivityPickupPermissionBinding
    /**
     * Request codes passed to the permission request; onRequestPermissionsResult does not branch
     * on them.
     */
    var P_LOAD_LOCATION_DATA_REQUEST_CODE = 108
    var Q_LOAD_LOCATION_DATA_REQUEST_CODE = 109

    var studentUniqueId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPickupPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSettings.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)

        Glide.with(this)
            .load(R.drawable.location_permission)
            .into(binding.headerImgMultipleDevices)
        checkAndRequestLocationPermissions()


        val bundle = intent.extras
        if (bundle != null) {
            // If the key is missing, getString gives null and the !! below throws.
            studentUniqueId = bundle.getString("StudentUniqueId")
            selectedStudent = DataBaseRepository().getStudent(studentUniqueId!!)

        }

    }

    override fun onResume() {
        super.onResume()
        // checkIFSubscriptionIsActive
        if (!isUserSubscribed() && !isSchoolSubscribed()) {
            // it's time to load ad again
            loadBanner()
        } else {
            hideBanner()
        }
        // Coming back from Settings with permission and GPS both ready ends this screen at once.
        if (isCheckIfGeofenceEnabled()) {

            onBackPressed()
        }

        // The caption is only rewritten for a student with a positive id; otherwise the layout's
        // own text stays.
        if (selectedStudent.student_id > 0) {
            binding.txtCaption.text = resources.getString(R.string.pick_up_permission_description).replace("{{StudentName}}", selectedStudent.student_name)
        }

    }

    /**
     * Starts as a default instance, so onResume can read it even when no extras arrived.
     */
    var selectedStudent: DataStudent = DataStudent()

    private fun checkAndRequestLocationPermissions(): Boolean {
        // SDK 30 and above, and SDK 28 and below, go to the fine-plus-coarse request with code
        // 108; only SDK 29 goes to the fine-only path with code 109.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkLocationPermissionAPI28(P_LOAD_LOCATION_DATA_REQUEST_CODE)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                checkLocationPermissionAPI29(Q_LOAD_LOCATION_DATA_REQUEST_CODE)
            } else {
                checkLocationPermissionAPI28(P_LOAD_LOCATION_DATA_REQUEST_CODE)
            }
        }
        return true
    }


    fun checkLocationPermissionAPI28(requestCode: Int) {
        // Missing either permission asks for both together.
        if (!Constants.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, this) || !Constants.checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION, this)) {
            val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            requestPermissions(perms, requestCode)
        }
    }

    private fun checkLocationPermissionAPI29(requestCode: Int) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    false
                } else {
                    true
                }
            } else {
                onBackPressed()
            }
        } else {
            // With fine location not yet granted, only fine location is requested here.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val permissionArray = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                ActivityCompat.requestPermissions(this, permissionArray, requestCode)
            }
        }
    }

    /**
     * Every exit reports RESULT_OK with an empty intent, whatever the permission state, then plays
     * the slide-down animation.
     */
    override fun onBackPressed() {
        val intent = Intent()
        setResult(RESULT_OK, intent)
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The grant result arrays are not read; the screen closes only if fine permission and GPS
        // are both on, so a grant with GPS off keeps the user here to press Settings.
        if (isCheckIfGeofenceEnabled()) {
            Log.i("isCheckIfGeofence", "isCheckIfGeofenceEnabled")
            onBackPressed()
        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnClose -> onBackPressed()

            R.id.btnSettings -> {
                val manager: LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // GPS off opens the system location switch first; with GPS on, SDK 29 and above
                // open this app's details page so the permission can be granted there, and older
                // versions do nothing.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
        }
    }


    /**
     * Coarse permission alone does not count; fine permission and the GPS provider must both be
     * on.
     */
    private fun isCheckIfGeofenceEnabled(): Boolean {
        val service = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return (Constants.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, this)
                && service.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }


    // #################### Banner Ad
    private fun loadBanner() {
        if (!bannerAdActive) {
            val adView = AdView(this)
            val adRequest = AdRequest.Builder().build()

            adView.adUnitId = Constants.BANNER_PICKUP_PERMISSION_VIEW_AD_UNIT_ID
            // The getter measures adLinear now, so the size follows the current width and
            // orientation.
            adView.adSize = adSize

            binding.adLinear.visibility = View.VISIBLE
            binding.adLinear.addView(adView)

            adView.loadAd(adRequest)

            bannerAdActive = true
        }
    }

    private fun hideBanner() {
        bannerAdActive = false
        // Removing the AdView lets the next loadBanner build a fresh one.
        binding.adLinear.removeAllViews()
        binding.adLinear.visibility = View.GONE
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    // Get Ad Size
    val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = binding.adLinear.width.toFloat()
            // Before layout adLinear's width is 0, so the full screen width is used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            // Pixels are turned into dp for the ad size, for example 1080 px at density 2.625
            // gives 411.43, truncated to 411.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

        }

}
