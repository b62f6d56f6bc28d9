/*
 * Listener queue for a task. add appends an entry under the lock and creates the deque on first
 * use. flush polls entries one at a time and calls onComplete on each outside the lock, so a
 * listener may add entries without deadlock.
 */
package c.c.b.a.l;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class p<TResult> {

    @GuardedBy("mLock")
    public Queue<q<TResult>> queue;

    @GuardedBy("mLock")
    public boolean flushing;
    public final Object lock = new Object();

    public final void flush(e_2<TResult> task) {
        synchronized (this.lock) {
            // A null queue means nothing was ever added. While flushing is set, a second flush,
            // even one re-entered from a listener, returns at once; entries added meanwhile are
            // polled by the loop already running.
            if (this.queue == null || this.flushing) {
                return;
            }
            this.flushing = true;
        }
        while (true) {
            q<TResult> listener;
            synchronized (this.lock) {
                // Each entry is removed as it is polled, so it is delivered at most once.
                listener = this.queue.poll();
                if (listener == null) {
                    this.flushing = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }

    public final void add(q<TResult> listener) {
        synchronized (this.lock) {
            if (this.queue == null) {
                this.queue = new ArrayDeque<>();
            }
            this.queue.add(listener);
        }
    }
}
