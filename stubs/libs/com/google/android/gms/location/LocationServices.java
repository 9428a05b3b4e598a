// Stand-in for Play services' LocationServices (a device service: the real client talks to the Play
// services app, which a device here doesn't have): clients that take their fixes from Android's own
// LocationManager.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {

    private static GeofencingClient geofencingClient;

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    /** One geofencing client for the application, as the device keeps one set of geofences for it. */
    public static synchronized GeofencingClient getGeofencingClient(Context context) {
        Context application = context.getApplicationContext();
        if (geofencingClient == null || geofencingClient.context != application) geofencingClient = new GeofencingClient(application);
        return geofencingClient;
    }
}
