// Stand-in for Play services' GeofencingClient (a device service: the real one talks to the Play
// services app, which a device here doesn't have). It keeps the application's geofences and checks
// each fix of Android's LocationManager against them; entering one sends the geofence's PendingIntent
// an event that GeofencingEvent reads back. When location goes off, the geofences are dropped and
// each PendingIntent gets GEOFENCE_NOT_AVAILABLE, as on a device.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeofencingClient {

    /** A kept geofence: where its events go, until when, and whether the device was inside at the last fix. */
    private static class Kept {
        final Geofence geofence;
        final PendingIntent pendingIntent;
        final long expiresAt;
        Boolean inside;

        Kept(Geofence geofence, PendingIntent pendingIntent, Boolean inside) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.expiresAt = geofence.expirationDuration < 0 ? Long.MAX_VALUE : SystemClock.elapsedRealtime() + geofence.expirationDuration;
            this.inside = inside;
        }
    }

    final Context context;
    private final LocationManager locationManager;
    private final Map<String, Kept> kept = new LinkedHashMap<>();
    private Location lastFix;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            check(fix);
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (providers().isEmpty()) locationOff();
        }
    };

    GeofencingClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Keeps the request's geofences (replacing those of the same ids) and starts watching the fixes. */
    public synchronized Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (!allowed(Manifest.permission.ACCESS_FINE_LOCATION)
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !allowed(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
            return failure(GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION);
        if (kept.isEmpty()) {
            List<String> providers = providers();
            if (providers.isEmpty()) return failure(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);
            for (String provider : providers) locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
        }
        // With the initial trigger, a device already inside reports entering: at once from the last fix, or at the next.
        Boolean inside = (request.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0 ? Boolean.FALSE : null;
        for (Geofence geofence : request.geofences) kept.put(geofence.requestId, new Kept(geofence, pendingIntent, inside));
        if (lastFix != null) check(lastFix);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeGeofences(List<String> requestIds) {
        kept.keySet().removeAll(requestIds);
        if (kept.isEmpty()) stop();
        return Tasks.forResult(null);
    }

    private synchronized void check(Location fix) {
        lastFix = fix;
        Map<PendingIntent, ArrayList<Geofence>> entered = new LinkedHashMap<>();
        for (Iterator<Kept> it = kept.values().iterator(); it.hasNext(); ) {
            Kept k = it.next();
            if (SystemClock.elapsedRealtime() > k.expiresAt) {
                it.remove();
                continue;
            }
            float[] distance = new float[1];
            Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), k.geofence.latitude, k.geofence.longitude, distance);
            boolean inside = distance[0] <= k.geofence.radius;
            if (inside && Boolean.FALSE.equals(k.inside) && (k.geofence.transitionTypes & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                if (!entered.containsKey(k.pendingIntent)) entered.put(k.pendingIntent, new ArrayList<>());
                entered.get(k.pendingIntent).add(k.geofence);
            }
            k.inside = inside;
        }
        if (kept.isEmpty()) stop();
        for (Map.Entry<PendingIntent, ArrayList<Geofence>> e : entered.entrySet())
            send(e.getKey(), new Intent().putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER)
                    .putExtra(GeofencingEvent.EXTRA_GEOFENCES, e.getValue()).putExtra(GeofencingEvent.EXTRA_LOCATION, fix));
    }

    private synchronized void locationOff() {
        Set<PendingIntent> pendingIntents = new LinkedHashSet<>();
        for (Kept k : kept.values()) pendingIntents.add(k.pendingIntent);
        stop();
        for (PendingIntent pendingIntent : pendingIntents)
            send(pendingIntent, new Intent().putExtra(GeofencingEvent.EXTRA_ERROR, GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE));
    }

    private void stop() {
        kept.clear();
        lastFix = null;
        locationManager.removeUpdates(listener);
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }

    private boolean allowed(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void send(PendingIntent pendingIntent, Intent event) {
        try {
            pendingIntent.send(context, 0, event);
        } catch (PendingIntent.CanceledException ignored) {
            // The app cancelled it: nobody listens for these geofences any more.
        }
    }

    private static Task<Void> failure(int statusCode) {
        return Tasks.forException(new ApiException(new Status(statusCode, GeofenceStatusCodes.getStatusCodeString(statusCode))));
    }
}
