package c.c.b.a.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class g {

    // Runs every task on the main thread
    public static final class a_2 implements Executor {
        public final Handler a = new c.c.b.a.g.h.a_2(Looper.getMainLooper());

        @Override
        public final void execute(Runnable runnable) {
            // Queues the runnable and returns at once, even when called on the main thread.
            this.a.post(runnable);
        }
    }

    public static final Executor a = new a_2();
}
