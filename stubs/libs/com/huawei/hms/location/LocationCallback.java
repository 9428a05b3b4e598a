// Stand-in for Huawei Mobile Services' LocationCallback (a device service that can't run here).
package com.huawei.hms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
