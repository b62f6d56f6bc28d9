package c.c.b.a.l;

public final class l implements Runnable {
    public final e_2 task;
    public final m listener;

    public l(m listener, e_2 task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.listener.lock) {
            // Checked again under the lock; cancel may have cleared failureListener since dispatch.
            if (this.listener.failureListener != null) {
                this.listener.failureListener.onFailure(this.task.getException());
            }
        }
    }
}
