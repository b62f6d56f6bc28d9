package c.c.b.a.l;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class n<TResult> implements q<TResult> {

    @GuardedBy("mLock")
    public OnSuccessListener<? super TResult> successListener;
    public final Executor executor;
    public final Object lock = new Object();

    public n(Executor executor, OnSuccessListener<? super TResult> successListener) {
        this.executor = executor;
        this.successListener = successListener;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.successListener = null;
        }
    }

    @Override
    public final void onComplete(e_2<TResult> task) {
        // Only successful tasks are dispatched; all others are ignored here.
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.successListener == null) {
                    return;
                }
            }
            // The lock is released before executing; o checks successListener again under the same
            // lock.
            this.executor.execute(new o(this, task));
        }
    }
}
