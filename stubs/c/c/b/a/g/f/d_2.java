// Stand-in for Google Maps' bitmap descriptor factory delegate: wraps a bitmap.
package c.c.b.a.g.f;

import android.graphics.Bitmap;
import android.os.RemoteException;

import c.c.b.a.e.b_2;

public interface d_2 {
    b_2 a(Bitmap bitmap) throws RemoteException;
}
