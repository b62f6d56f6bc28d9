package c.c.b.a.l;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class p<TResult> {

    @GuardedBy("mLock")
    public Queue<q<TResult>> b;

    @GuardedBy("mLock")
    public boolean c;
    public final Object a = new Object();

    public final void a(e_2<TResult> task) {
        synchronized (this.a) {
            // Nothing queued, or a drain is already running; that drain's loop also takes
            // listeners added meanwhile.
            if (this.b == null || this.c) {
                return;
            }
            this.c = true;
        }
        while (true) {
            q<TResult> listener;
            synchronized (this.a) {
                listener = this.b.poll();
                if (listener == null) {
                    this.c = false;
                    return;
                }
            }
            // Invoked outside the lock so other threads can keep queueing listeners meanwhile.
            listener.a(task);
        }
    }

    public final void a(q<TResult> listener) {
        synchronized (this.a) {
            if (this.b == null) {
                this.b = new ArrayDeque<>();
            }
            this.b.add(listener);
        }
    }
}
