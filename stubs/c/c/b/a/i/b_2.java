// Stand-in for Google Maps' GoogleMap: the map object handed by SupportMapFragment.
package c.c.b.a.i;

import android.os.RemoteException;

public final class b_2 {
    public final MapDelegate a = new MapDelegate();

    // Moves the camera
    public final void a(CameraUpdate update) {
        try {
            a.y(new c.c.b.a.e.b_2(update));
        } catch (RemoteException e) {
            throw new c.c.b.a.i.g.c_2(e);
        }
    }

    // Camera listener
    public interface a_2 {
    }
}
