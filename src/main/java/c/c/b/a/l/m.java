/*
 * Failure entry for a task's listener queue. When a task completes unsuccessfully and was not
 * cancelled, it posts an l to its executor, which calls failureListener.onFailure with the task's
 * exception. cancel nulls failureListener so no later call runs.
 */
package c.c.b.a.l;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class m<TResult> implements q<TResult> {

    @GuardedBy("mLock")
    public b_2 failureListener;
    public final Executor executor;
    public final Object lock = new Object();

    public m(Executor executor, b_2 failureListener) {
        this.executor = executor;
        this.failureListener = failureListener;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.failureListener = null;
        }
    }

    @Override
    public final void onComplete(e_2<TResult> task) {
        // Only unsuccessful tasks that were not cancelled reach the failure listener.
        if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
            // The lock covers only the null check and is released before executing.
            synchronized (this.lock) {
                if (this.failureListener == null) {
                    return;
                }
            }
            this.executor.execute(new l(this, task));
        }
    }
}
