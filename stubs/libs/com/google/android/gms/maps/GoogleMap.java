// Stand-in for Play services' GoogleMap (the map is drawn by the Play services app, which no device
// here has): keeps the camera and the settings given to it. Moving the camera, or dragging the map's
// placeholder with a finger (Web-Mercator, 256 dp per world at zoom 0), changes the centre; the
// camera-idle listener is then called once the camera settles, on the main thread.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveListener onCameraMoveListener;
    private final Runnable idle = new Runnable() {
        @Override
        public void run() {
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        }
    };

    GoogleMap() {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update.applyTo(cameraPosition));
        settle();
    }

    /** Goes straight to the end of the animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves the centre the opposite way to a finger dragged by [dx, dy] dp, so the map follows the finger. */
    void drag(float dx, float dy) {
        double radiansPerDp = 2 * Math.PI / (256 * Math.pow(2, cameraPosition.zoom));
        LatLng centre = cameraPosition.target;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(centre.latitude) / 2)) + dy * radiansPerDp;
        moveTo(new CameraPosition(new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2),
                centre.longitude - Math.toDegrees(dx * radiansPerDp)), cameraPosition.zoom));
    }

    private void moveTo(CameraPosition position) {
        cameraPosition = position;
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    }

    /** The camera settles once the moves in hand are done: one idle call for them all. */
    void settle() {
        handler.removeCallbacks(idle);
        handler.post(idle);
    }
}
