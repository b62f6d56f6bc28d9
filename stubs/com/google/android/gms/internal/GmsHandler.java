// Stand-in for Play services' internal Handler subclass.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public class GmsHandler extends Handler {

    public GmsHandler(Looper looper) {
        super(looper);
    }
}
