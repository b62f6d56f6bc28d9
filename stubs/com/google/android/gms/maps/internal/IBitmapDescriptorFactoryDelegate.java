// Stand-in for Google Maps' bitmap descriptor factory delegate: wraps a bitmap.
package com.google.android.gms.maps.internal;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public interface IBitmapDescriptorFactoryDelegate {
    ObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException;
}
