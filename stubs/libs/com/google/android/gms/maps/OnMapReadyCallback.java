// Part of the Play services map stand-in (the map is drawn by the Play services app, which no device
// here has): told when SupportMapFragment hands over its map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
