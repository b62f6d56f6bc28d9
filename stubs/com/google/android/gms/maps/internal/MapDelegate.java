// Stand-in for Google Maps' map delegate: records what the app does to the map.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class MapDelegate {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;
    public CameraIdleListenerWrapper cameraListener;
    public boolean myLocationEnabled;

    public void clear() throws RemoteException {
        markers.clear();
    }

    // Shows the my-location layer
    public void setMyLocationEnabled(boolean enabled) throws RemoteException {
        // There is no location permission check here, while the real map throws SecurityException
        // when the layer is enabled without it.
        myLocationEnabled = enabled;
    }

    public MarkerDelegate addMarker(MarkerOptions options) throws RemoteException {
        markers.add(options);
        return new MarkerDelegate(options);
    }

    public void setOnCameraIdleListener(CameraIdleListenerWrapper listener) throws RemoteException {
        cameraListener = listener;
    }

    // Moves the camera by a wrapped CameraUpdate
    public void moveCamera(ObjectWrapper update) throws RemoteException {
        CameraUpdate camera = (CameraUpdate) update.value;
        cameraTarget = camera.target;
        if (!Float.isNaN(camera.zoom)) {
            cameraZoom = camera.zoom;
        }
    }
}
