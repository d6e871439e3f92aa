// Stand-in for Google Play services' CameraUpdate: a new target, and a zoom when one is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition apply(CameraPosition current) {
        // With no camera yet, the zoom becomes 0; a real map always has one to keep.
        float keep = current == null ? 0f : current.zoom;
        return new CameraPosition(target, zoom == null ? keep : zoom);
    }
}
