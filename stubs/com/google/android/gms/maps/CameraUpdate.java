// Stand-in for Google Maps' CameraUpdate: move the camera to a target, with a zoom or keeping it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    // NaN keeps the current zoom
    public final float zoom;

    public CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
