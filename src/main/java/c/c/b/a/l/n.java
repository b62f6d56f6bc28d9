package c.c.b.a.l;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class n<TResult> implements q<TResult> {

    @GuardedBy("mLock")
    public c_2<? super TResult> c;
    public final Executor a;
    public final Object b = new Object();

    public n(Executor executor, c_2<? super TResult> successListener) {
        this.a = executor;
        this.c = successListener;
    }

    @Override
    public final void B() {
        synchronized (this.b) {
            this.c = null;
        }
    }

    @Override
    public final void a(e_2<TResult> task) {
        // Only tasks with d() true are dispatched; all others are ignored here.
        if (task.d()) {
            synchronized (this.b) {
                if (this.c == null) {
                    return;
                }
            }
            // The lock is released before executing; o checks c again under the same lock.
            this.a.execute(new o(this, task));
        }
    }
}
