// Stand-in for Google Maps' RuntimeRemoteException: a RemoteException as an unchecked exception.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {

    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
