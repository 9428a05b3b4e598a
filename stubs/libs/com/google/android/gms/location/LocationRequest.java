// Stand-in for Play services' LocationRequest (a device service that can't run here): the settings of
// one location request, as the HMS stand-in keeps them.
package com.google.android.gms.location;

public class LocationRequest extends com.huawei.hms.location.LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public static LocationRequest create() {
        return new LocationRequest();
    }
}
