// Stand-in for Google Maps' camera update factory delegate: a camera update for a position.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface ICameraUpdateFactoryDelegate {
    ObjectWrapper newLatLng(LatLng position) throws RemoteException;
}
