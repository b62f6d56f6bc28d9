package c.c.b.a.l;

import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Holds a ListenerHolder until cancel clears it; later completions are then dropped.
 */
public final class j<TResult> implements q<TResult> {

    @GuardedBy("mLock")
    public ListenerHolder<TResult> holder;
    public final Executor executor;
    public final Object lock = new Object();

    public j(Executor executor, ListenerHolder<TResult> listenerHolder) {
        this.executor = executor;
        this.holder = listenerHolder;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.holder = null;
        }
    }

    @Override
    public final void onComplete(e_2<TResult> task) {
        synchronized (this.lock) {
            // Checked under the lock, but dispatched outside it; k checks holder again.
            if (this.holder == null) {
                return;
            }
        }
        this.executor.execute(new k(this, task));
    }
}
