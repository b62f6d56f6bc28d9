// Stand-in for Google Maps' CameraUpdateFactory and its delegate.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    // Camera update for a position, keeping the zoom
    public static final ICameraUpdateFactoryDelegate delegate = new ICameraUpdateFactoryDelegate() {
        @Override
        public ObjectWrapper newLatLng(LatLng position) {
            return new ObjectWrapper(new CameraUpdate(position, Float.NaN));
        }
    };

    /**
     * This works without any map initialisation, while the real factory throws until the maps SDK
     * is initialised.
     */
    public static CameraUpdate newLatLngZoom(LatLng position, float zoom) {
        return new CameraUpdate(position, zoom);
    }
}
