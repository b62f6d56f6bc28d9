// Stand-in for Play services' GoogleApiManager: runs posted calls on the main thread.
package c.c.b.a.d.m.k;

import android.os.Looper;
import android.os.Message;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class f {
    // Listeners registered with the manager
    public final Set<Object> b = Collections.synchronizedSet(new HashSet<>());
    // Calls handed so far
    public final AtomicInteger h = new AtomicInteger();
    // what == 4: run the operation of a v
    public final android.os.Handler m = new c.c.b.a.g.h.a_2(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4 && msg.obj instanceof v) {
                v call = (v) msg.obj;
                h.incrementAndGet();
                call.a.a(call.c.a);
            }
        }
    };
}
