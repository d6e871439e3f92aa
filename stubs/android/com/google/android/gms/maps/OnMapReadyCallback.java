// Stand-in for Google Play services' maps API (not on Maven Central; its map renderer and service
// can't run here). Only the members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
