// Stand-in for Google Maps' GoogleMap: the map object handed by SupportMapFragment.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.MapDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class GoogleMap {
    public final MapDelegate delegate = new MapDelegate();

    public final void moveCamera(CameraUpdate update) {
        try {
            delegate.moveCamera(new ObjectWrapper(update));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Empty here, unlike Google Maps, where it declares onCameraIdle().
     */
    public interface OnCameraIdleListener {
    }
}
