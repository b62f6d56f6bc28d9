// Stand-in for Google Maps' RuntimeRemoteException: a RemoteException as an unchecked exception.
package c.c.b.a.i.g;

import android.os.RemoteException;

public final class c_2 extends RuntimeException {

    public c_2(RemoteException cause) {
        super(cause);
    }
}
