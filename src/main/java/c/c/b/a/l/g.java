/*
 * Holds MAIN_THREAD, a shared executor whose execute posts each runnable to a handler on the main
 * looper. The work therefore runs later on the main thread, in post order.
 */
package c.c.b.a.l;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.GmsHandler;

import java.util.concurrent.Executor;

public final class g {

    // Runs every task on the main thread
    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new GmsHandler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable runnable) {
            this.handler.post(runnable);
        }
    }

    public static final Executor MAIN_THREAD = new MainThreadExecutor();
}
