// Stand-in for Play services' FusedLocationProviderClient (a device service that can't run here): the
// HMS stand-in's client, which listens to the enabled providers of Android's LocationManager; the
// Play services requests and callbacks are its kinds.
package com.google.android.gms.location;

import android.content.Context;

public class FusedLocationProviderClient extends com.huawei.hms.location.FusedLocationProviderClient {

    FusedLocationProviderClient(Context context) {
        super(context);
    }
}
