/*
 * Guides the user through granting location permissions, including background location where the
 * platform supports it. Each resume runs checkAndRequestLocationPermissions, which picks a request
 * path by SDK version. The system then calls back into onRequestPermissionsResult. The
 * request-code fields route those results to the next step. Once isCheckIfGeofenceEnabled reports
 * the needed permission, the screen finishes with RESULT_OK. The close and settings buttons let
 * the user leave or fix GPS and permissions by hand.
 */
package android.calltech.com.activities.profile

import android.Manifest
import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityPermissionBinding
import android.calltech.com.utilities.Constants
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide

class PermissionActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPermissionBinding
    /**
     * 108 tags the fine+coarse request; a grant under it leads to a background request tagged 110.
     * 109 tags the API 29 request, whose result re-runs the API 29 check tagged 111. Results under
     * 110 or 111 trigger nothing further unless the geofence check passes.
     */
    var P_LOAD_LOCATION_DATA_REQUEST_CODE = 108
    var Q_LOAD_LOCATION_DATA_REQUEST_CODE = 109
    var Q2_LOAD_LOCATION_DATA_REQUEST_CODE = 111
    var R_LOAD_LOCATION_DATA_REQUEST_CODE = 110


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnSettings.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        Glide.with(this).load(R.drawable.location_permission).into(binding.headerImgMultipleDevices)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from a settings screen re-checks and re-requests
        // the permissions.
        checkAndRequestLocationPermissions()
    }


    /**
     * Always returns true, and the caller ignores it. The else-if branch is reached only on API
     * 29; both R and above and below Q use the fine+coarse request with code 108.
     */
    private fun checkAndRequestLocationPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkLocationPermissionAPI28(P_LOAD_LOCATION_DATA_REQUEST_CODE)
            
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkLocationPermissionAPI29(Q_LOAD_LOCATION_DATA_REQUEST_CODE)
        } else {
            checkLocationPermissionAPI28(P_LOAD_LOCATION_DATA_REQUEST_CODE)
        }
        return true
    }

    fun checkLocationPermissionAPI28(
        locationRequestCode: Int
    ) {
        
        // Asks for both permissions when either one is missing. If both are already granted
        // nothing is requested, so no result callback arrives and the screen stays open.
        if (!Constants.checkSinglePermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                this
            ) ||
            !Constants.checkSinglePermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                this
            )
        ) {
            this.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                locationRequestCode
            )
        }
    }

    private fun checkBackgroundLocationPermissionAPI30(
        backgroundLocationRequestCode: Int
    ) {
        
        // Requests background location on its own, with no prior check. It is called only after a
        // foreground grant under code 108.
        this.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            backgroundLocationRequestCode
        )
    }

    private fun checkLocationPermissionAPI29(
      locationRequestCode: Int
    ) {

        // Example: fine and background both granted, so the screen closes; fine only, so
        // background is requested; fine missing, so fine and background are requested together in
        // one dialog.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission already granted
        
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Closes without calling setResult, unlike the path in
                    // onRequestPermissionsResult that sets RESULT_OK.
                    onBackPressed()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        locationRequestCode
                    )
                }
            } else TODO("VERSION.SDK_INT < Q")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ),
                    locationRequestCode
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
       
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Checked before the request code, so any callback after which the required permission is
        // held ends the screen with RESULT_OK and a slide animation.
        if (isCheckIfGeofenceEnabled()) {
            Log.i("isCheckIfGeofence", "isCheckIfGeofenceEnabled")
            setResult(RESULT_OK, Intent())
            finish()
            overridePendingTransition(R.anim.stay, R.anim.slide_in_down)
        } else {
            // If request is cancelled, the result arrays are empty.
            if (requestCode == P_LOAD_LOCATION_DATA_REQUEST_CODE
                && grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // permission was granted
                checkBackgroundLocationPermissionAPI30(
                    R_LOAD_LOCATION_DATA_REQUEST_CODE)
            } else if (requestCode == Q_LOAD_LOCATION_DATA_REQUEST_CODE
            ) {
                // Reached for code 109 whatever the grant results are; it re-enters the check with
                // code 111 so the next result does not loop back here.
                checkLocationPermissionAPI29(
                   Q2_LOAD_LOCATION_DATA_REQUEST_CODE
                )
            }
        }
    }

    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.btnClose -> {
                onBackPressed()
            }

            R.id.btnSettings -> {
                // If the GPS provider is off, opens the system location settings. Otherwise, on Q
                // and above, it opens this app's details page where permissions can be changed.
                // Below Q with GPS on, nothing happens.
                val locationManager: LocationManager =
                    this.getSystemService(LOCATION_SERVICE) as LocationManager
                val gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (!gpsStatus) {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val intent: Intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }

            }

        }
    }

    /**
     * On Q and above only background location counts; below Q, fine location is enough. This
     * decides when the result callback finishes the screen.
     */
    fun isCheckIfGeofenceEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return (Constants.checkSinglePermission(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                this
            ))
        } else {
            return (Constants.checkSinglePermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                this
            ))
        }

    }


}
