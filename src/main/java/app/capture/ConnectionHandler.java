/*
 * When the map is ready, stores it on the activity and turns on the my-location layer through the
 * map's delegate. It then loads media for the current mediaFilter and the last known location.
 */
package app.capture;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.pelvitec.mapcamera.MainActivity;

public class ConnectionHandler implements OnMapReadyCallback {
    public final MainActivity activity;

    public ConnectionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.activity.googleMap = googleMap;
        try {
            googleMap.delegate.setMyLocationEnabled(true);
        } catch (RemoteException e) {
            // A RemoteException from the delegate is rethrown unchecked, so onMapReady ends before
            // media and location are loaded.
            throw new RuntimeRemoteException(e);
        }
        this.activity.loadMedia(this.activity.mediaFilter);
        MainActivity.loadLastKnownLocation(this.activity);
    }
}
