package app.capture;

import android.os.RemoteException;

import com.pelvitec.mapcamera.MainActivity;

public class ConnectionHandler implements c.c.b.a.i.d_2 {
    public final MainActivity activity;

    public ConnectionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.b.a.i.b_2 googleMap) {
        this.activity.googleMap = googleMap;
        if (googleMap == null) {
            throw null;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            googleMap.a.h(true);
        } catch (RemoteException e) {
            // A RemoteException from the map call is rethrown wrapped in c_2.
            throw new c.c.b.a.i.g.c_2(e);
        }
        // Media and last location load only after the map is stored and configured.
        this.activity.loadMedia(this.activity.mediaFilter);
        MainActivity.loadLastKnownLocation(this.activity);
    }
}
