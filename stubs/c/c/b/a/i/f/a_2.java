// Stand-in for Google Maps' camera update factory delegate: a camera update for a position.
package c.c.b.a.i.f;

import android.os.RemoteException;

import c.c.b.a.e.b_2;

import com.google.android.gms.maps.model.LatLng;

public interface a_2 {
    b_2 a(LatLng position) throws RemoteException;
}
