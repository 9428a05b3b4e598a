// Stand-in for Huawei Mobile Services location (a device service that can't run here): clients that
// take their fixes from Android's own LocationManager.
package com.huawei.hms.location;

import android.app.Activity;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
