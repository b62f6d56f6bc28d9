/*
 * Runs on j's executor after completion. Under j's lock, if cancel has not cleared the holder, it
 * removes the holder's listener from its manager's listeners; task is never read.
 */
package c.c.b.a.l;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class k implements Runnable {
    public final e_2 task;
    public final j listener;

    public k(j listener, e_2 task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.listener.lock) {
            // Checked again because cancel may clear holder after onComplete queued this runnable.
            if (this.listener.holder != null) {
                ListenerHolder holder = this.listener.holder;
                holder.manager.listeners.remove(holder.listener);
            }
        }
    }
}
