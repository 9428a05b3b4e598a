// Stand-in for Play services' LocationCallback (a device service that can't run here): takes the HMS
// stand-in client's updates and hands each on as a Play services LocationResult.
package com.google.android.gms.location;

public abstract class LocationCallback extends com.huawei.hms.location.LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }

    @Override
    public final void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
        onLocationResult(new LocationResult(locationResult.getLocations()));
    }
}
