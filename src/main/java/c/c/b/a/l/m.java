package c.c.b.a.l;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class m<TResult> implements q<TResult> {

    @GuardedBy("mLock")
    public b_2 c;
    public final Executor a;
    public final Object b = new Object();

    public m(Executor executor, b_2 failureListener) {
        this.a = executor;
        this.c = failureListener;
    }

    @Override
    public final void B() {
        synchronized (this.b) {
            this.c = null;
        }
    }

    @Override
    public final void a(e_2<TResult> task) {
        // Only tasks with d() false and the task's d flag unset reach the failure listener.
        if (!task.d() && !((r) task).d) {
            synchronized (this.b) {
                // A cleared listener skips dispatch; l checks again when it runs.
                if (this.c == null) {
                    return;
                }
            }
            this.a.execute(new l(this, task));
        }
    }
}
