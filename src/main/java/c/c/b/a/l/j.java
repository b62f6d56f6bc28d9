package c.c.b.a.l;

import c.c.b.a.d.m.k.q0;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Holds a q0 until B clears it; later completions are then dropped.
 */
public final class j<TResult> implements q<TResult> {

    @GuardedBy("mLock")
    public q0<TResult> c;
    public final Executor a;
    public final Object b = new Object();

    public j(Executor executor, q0<TResult> listenerHolder) {
        this.a = executor;
        this.c = listenerHolder;
    }

    @Override
    public final void B() {
        synchronized (this.b) {
            this.c = null;
        }
    }

    @Override
    public final void a(e_2<TResult> task) {
        synchronized (this.b) {
            // Checked under the lock, but dispatched outside it; k checks c again.
            if (this.c == null) {
                return;
            }
        }
        this.a.execute(new k(this, task));
    }
}
