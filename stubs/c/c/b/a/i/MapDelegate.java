// Stand-in for Google Maps' map delegate: records what the app does to the map.
package c.c.b.a.i;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapDelegate {
    public final List<c.c.b.a.i.g.b_2> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;
    public j cameraListener;
    public boolean myLocationEnabled;

    public void clear() throws RemoteException {
        markers.clear();
    }

    // Shows the my-location layer
    public void h(boolean enabled) {
        myLocationEnabled = enabled;
    }

    // Adds a marker
    public c.c.b.a.g.f.g a(c.c.b.a.i.g.b_2 options) throws RemoteException {
        markers.add(options);
        return new c.c.b.a.g.f.g(options);
    }

    // Sets the camera listener
    public void a(j listener) throws RemoteException {
        cameraListener = listener;
    }

    // Moves the camera by a wrapped CameraUpdate
    public void y(c.c.b.a.e.b_2 update) throws RemoteException {
        CameraUpdate camera = (CameraUpdate) update.a;
        cameraTarget = camera.target;
        if (!Float.isNaN(camera.zoom)) {
            cameraZoom = camera.zoom;
        }
    }
}
