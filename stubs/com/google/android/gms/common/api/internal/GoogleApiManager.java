// Stand-in for Play services' GoogleApiManager: runs posted calls on the main thread.
package com.google.android.gms.common.api.internal;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.GmsHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class GoogleApiManager {
    public static final int MSG_RUN_CALL = 4;

    // Listeners registered with the manager
    public final Set<Object> listeners = Collections.synchronizedSet(new HashSet<>());
    // Calls handed so far
    public final AtomicInteger callCount = new AtomicInteger();
    // MSG_RUN_CALL: run the operation of a QueuedCall
    public final android.os.Handler handler = new GmsHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RUN_CALL && msg.obj instanceof QueuedCall) {
                QueuedCall call = (QueuedCall) msg.obj;
                callCount.incrementAndGet();
                call.operation.run(call.client.context);
            }
        }
    };
}
