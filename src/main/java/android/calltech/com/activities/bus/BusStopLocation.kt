/*
 * Lets the user pick a point on a map and hands it back to the calling screen as a result. Startup
 * reads any coordinates and name passed in, asks for the map asynchronously, and requests a device
 * position from the location service. When the map is ready it centres on the passed point, or
 * else on the device position. Each time the camera stops, its centre becomes busStopLocation and
 * an address lookup fills the address text, city and street_number. A search screen can replace
 * the point, and Done packs the point, the shown address, the street number and the city into the
 * result, or cancels when there is no point.
 */
package android.calltech.com.activities.bus

import android.Manifest
import android.app.Activity
import android.calltech.com.R
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityBusStopLocationBinding
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BusStopLocation : BaseActivity(), View.OnClickListener, OnMapReadyCallback, LocationListener,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {
    private lateinit var binding: ActivityBusStopLocationBinding
    /**
     * Chosen point, set from the incoming extras, from the search result, or from the camera
     * centre on every idle event; Done reads it.
     */
    var busStopLocation: LatLng? = null
    /**
     * Device position from a last known fix or the first update; it centres the map only when
     * busStopLocation is null.
     */
    private var currentLocation: LatLng? = null
    private var mMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    var LOAD_LOCATION_DATA_REQUEST_CODE = 102
    var GET_LOCATION_DATA_REQUEST_CODE = 103
    var loc: Location? = null
    var locationManager: LocationManager? = null

    var isGPS = false

    var isNetwork = false
    var canGetLocation = true
    /**
     * Update thresholds for requestLocationUpdates: at least 500 ms and 10 m between fixes.
     */
    private val MIN_DISTANCE_CHANGE_FOR_UPDATES: Float = 10f
    private val MIN_TIME_BW_UPDATES = 500L
    /**
     * Holds either "riyadh" or empty; updateLocation resets it before each lookup.
     */
    private var city = ""

    var street_number=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBusStopLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment

        binding.btnSetLocationDone.setOnClickListener(this)
        binding.btnSetLocationBack.setOnClickListener(this)
        binding.btnSearchLocation.setOnClickListener(this)
        val bundle = intent.extras
        if (bundle != null) {
            val lat = bundle.getString("location_lat")
            if (!lat.isNullOrEmpty()) {
                val lng = bundle.getString("location_lng")
                if (!lng.isNullOrEmpty()) {
                    busStopLocation = LatLng(lat.toDouble(), lng.toDouble())
                }
            }
            // The name is shown even when coordinates are absent, and it is returned as
            // location_name unless a lookup replaces the text first.
            binding.txtAddress.text = bundle.getString("location_name")
        }
        // onMapReady runs later, so the location fetch below may finish before mMap exists;
        // getLocation then skips the camera move, and onMapReady centres on currentLocation
        // instead.
        mapFragment!!.getMapAsync(this)

        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (locationManager == null)
            return
        isGPS = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        isNetwork = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // Live updates need an enabled provider; otherwise only a stored fix can be read.
        if (isGPS || isNetwork) {
            getLocation()
        } else {
            getLastLocation() // get Last Location if both GPS and Network are unavailable
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            android.calltech.com.R.id.btnSearchLocation -> startActivityForResult(
                Intent(
                    this,
                    SearchPlaceActivity::class.java
                ),
                GET_LOCATION_DATA_REQUEST_CODE
            )
            android.calltech.com.R.id.btnSetLocationBack -> onBackPressed()
            android.calltech.com.R.id.btnSetLocationDone -> {
                val intent = Intent()
                // Coordinates go out as doubles, although they come in as strings; location_name
                // is the CharSequence currently shown in txtAddress.
                if (busStopLocation != null) {
                    intent.putExtra("location_lat", busStopLocation!!.latitude)
                    intent.putExtra("location_lng", busStopLocation!!.longitude)
                    intent.putExtra("location_name", binding.txtAddress.text)
                    intent.putExtra("street_number", street_number)
                    intent.putExtra("city", city)
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    setResult(Activity.RESULT_CANCELED, intent)
                }
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        locationManager?.removeUpdates(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // If either extra is missing, that coordinate falls back to 0.0.
        if (requestCode == GET_LOCATION_DATA_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            busStopLocation = LatLng(
                data.getDoubleExtra("location_lat", 0.0),
                data.getDoubleExtra("location_lng", 0.0)
            )
            // After the camera settles, onCameraIdle reads the centre again and refreshes the
            // address for the searched point.
            zoomCameraToSelectedLocation()
        }
    }

    /**
     * Registers for updates from GPS if it is enabled, or else from the network provider, and
     * seeds currentLocation from that provider's last known fix. The camera moves only if the map
     * already exists. A missing permission raises SecurityException, which is recorded to
     * Crashlytics and printed.
     */
    private fun getLocation() {
        try {

            if (canGetLocation) {
                if (isGPS) {
                    locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES,
                        this
                    )
                    if (locationManager != null) {
                        loc = locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        if (loc != null) {
                            currentLocation = LatLng(loc!!.latitude, loc!!.longitude)
                        }
                    }
                } else if (isNetwork) {
                    locationManager!!.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES,
                        this
                    )
                    if (locationManager != null) {
                        loc = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (loc != null) {
                            currentLocation = LatLng(loc!!.latitude, loc!!.longitude)
                        }
                    }
                } else {
                    loc!!.latitude = 0.0
                    loc!!.longitude = 0.0
                }
            }
            if (currentLocation != null && mMap != null) {
                // Centres on the point first, then builds a new position from the resulting target
                // with zoom 17, so the zoom is applied around the centred point.
                mMap!!.moveCamera(CameraUpdateFactory.newLatLng(currentLocation!!))
                mMap!!.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder().target(mMap!!.cameraPosition.target).zoom(17f)
                            .build()
                    )
                )
            }
        } catch (e: SecurityException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Called when neither GPS nor network is enabled. Passing false to getBestProvider lets a
     * disabled provider be returned, and that provider's last stored fix is read. If no provider
     * is returned, the method exits with nothing changed.
     */
    private fun getLastLocation() {
        try {
            val criteria = Criteria()
            val provider = locationManager!!.getBestProvider(criteria, false)
                ?: // Don't do anything if there's no provider
                return
            val location = locationManager!!.getLastKnownLocation(provider)
            if (location != null) {
                currentLocation = LatLng(location.latitude, location.longitude)
            }
            if (currentLocation != null && mMap != null) {
                mMap!!.moveCamera(CameraUpdateFactory.newLatLng(currentLocation!!))
                mMap!!.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder().target(mMap!!.cameraPosition.target).zoom(17f)
                            .build()
                    )
                )
            }
        } catch (e: SecurityException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // When this returns false, a permission request has just started and the my-location layer
        // stays off until onRequestPermissionsResult turns it on.
        val isLocationPermissionGranted = checkAndRequestLocationPermissions()
        if (isLocationPermissionGranted)
            mMap!!.isMyLocationEnabled = true
        mMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        mMap!!.uiSettings.isZoomControlsEnabled = true
        mMap!!.uiSettings.isCompassEnabled = true
        mMap!!.uiSettings.isMyLocationButtonEnabled = true
        mMap!!.uiSettings.isRotateGesturesEnabled = true
        mMap!!.uiSettings.isScrollGesturesEnabled = true
        mMap!!.uiSettings.isTiltGesturesEnabled = true
        mMap!!.uiSettings.isZoomGesturesEnabled = true
        // The idle listener drives the address lookups, so the first idle after the moves below
        // already sets busStopLocation from the map centre.
        mMap!!.setOnCameraIdleListener(this)
        mMap!!.setOnCameraMoveListener(this)
        // A point passed in by the caller takes priority over the device position; with neither,
        // the camera keeps its default position.
        if (busStopLocation != null) {
            mMap!!.moveCamera(
                CameraUpdateFactory.newLatLng(
                    busStopLocation!!
                )
            )
            mMap!!.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(googleMap.cameraPosition.target).zoom(17f)
                        .build()
                )
            )
        } else if (currentLocation != null) {
            mMap!!.moveCamera(CameraUpdateFactory.newLatLng(currentLocation!!))
            mMap!!.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(googleMap.cameraPosition.target).zoom(17f)
                        .build()
                )
            )
        }
    }

    /**
     * Every settled camera, including moves made in code, overwrites the chosen point with the map
     * centre, so after each idle the point is whatever sits under the screen centre.
     */
    override fun onCameraIdle() {
        busStopLocation = mMap!!.cameraPosition.target
        updateLocation()
    }

    override fun onCameraMove() {}
    /**
     * city and street_number are cleared before the request, so a failed or empty response leaves
     * them empty instead of keeping values from an earlier point.
     */
    private fun updateLocation() {
        if (busStopLocation == null) return
        val lat = busStopLocation!!.latitude
        val lng = busStopLocation!!.longitude
        city = ""
        street_number = ""
        // The response language follows isLangArabic: "ar" when it is set, "en" otherwise.
        val language = if (isLangArabic) {
            "ar"
        } else {
            "en"
        }
        // The key argument joins four string resources. Work is subscribed on the io scheduler and
        // the results are handled on the main thread, where views may be changed; the subscription
        // is passed to setDisposable.
        setDisposable(
            apiGeoCode.getGeoCode(
                "$lat,$lng",
                resources.getString(R.string.gkey1) +
                        resources.getString(R.string.gkey2) +
                        resources.getString(R.string.gkey3) +
                        resources.getString(R.string.gkey4),
                language
            )
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe({ geoCode ->
                    if (geoCode != null && geoCode.results.isNotEmpty()) {
                        // The first result's formatted_address becomes the displayed address and
                        // the returned location_name.
                        binding.txtAddress.text = geoCode.results[0].formatted_address
                        // Only indices 0 and 1 are checked, and only while city is still empty. A
                        // non-matching result assigns "", so results [no match, "... Riyadh ..."]
                        // end with "riyadh" from index 1. Later indices are looped over but
                        // ignored.
                        for (index in geoCode.results.indices) {
                            if (city == "") {
                                if (index < 2) {
                                    city = if (geoCode.results[index].formatted_address.contains("Riyadh") ||
                                        geoCode.results[index].formatted_address.contains("riyadh") || geoCode.results[index].formatted_address.contains("الرياض")
                                    ) {
                                        "riyadh"
                                    } else ""
                                }
                            }
                        }
                        // street_number ends up as the name of the last component whose types
                        // include street_number, or stays empty if there is none.
                        if(geoCode.results[0].addressComponents!=null){
                            for (i in geoCode.results[0].addressComponents) {
                                if (i.types.contains("street_number")) {
                                    street_number = i.name}
                                else if (i.types.contains("street_number")) {
                                    street_number = i.name
                                }
                            }
                        }
                    }
                }, { exception ->
                    handleExceptions(exception) })
        )
    }

    /**
     * Animates to the point at zoom 17, then moves straight to the point and sets zoom 17 again
     * around the resulting centre.
     */
    private fun zoomCameraToSelectedLocation() {
        if (busStopLocation == null || mMap == null) return
        mMap!!.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(busStopLocation!!).zoom(17f).build()
            )
        )
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(busStopLocation!!))
        mMap!!.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(mMap!!.cameraPosition.target).zoom(17f)
                    .build()
            )
        )
    }

    /**
     * The back button in the layout also comes here through onClick.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * Returns true only when both fine and coarse location are already granted. Otherwise it
     * requests just the missing ones under LOAD_LOCATION_DATA_REQUEST_CODE and returns false; e.g.
     * coarse granted and fine denied requests only fine.
     */
    private fun checkAndRequestLocationPermissions(): Boolean {
        val permissionCheck1 =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val permissionCheck2 =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (permissionCheck1 != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (permissionCheck2 != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                listPermissionsNeeded.toTypedArray(),
                LOAD_LOCATION_DATA_REQUEST_CODE
            )
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // requestCode is not checked, and only the first grant entry is read, so a grant of
        // whichever permission was listed first is enough to continue.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // an interrupted permission request delivers an empty result array
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (locationManager == null && mMap == null) return
            // Providers are re-read because they are first checked in onCreate, possibly before
            // permission was granted.
            isGPS = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            isNetwork = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            mMap!!.isMyLocationEnabled = true

            if (isGPS || isNetwork) {
                getLocation()
            } else {
                getLastLocation() // get Last Location if both GPS and Network are unavailable
            }
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {}
        }
    }

    /**
     * Keeps only the first fix and then unregisters, so later movement doesn't update
     * currentLocation; the camera isn't moved here.
     */
    override fun onLocationChanged(location: Location) {
        if (locationManager != null) {
            currentLocation = LatLng(location.latitude, location.longitude)
            locationManager?.removeUpdates(this)
        }
    }

    /**
     * Provider changes are ignored; isGPS and isNetwork are re-read only in onCreate and after a
     * permission grant.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
