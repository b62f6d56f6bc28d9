package c.c.b.a.l;

public final class l implements Runnable {
    public final e_2 a;
    public final m b;

    public l(m listener, e_2 task) {
        this.b = listener;
        this.a = task;
    }

    @Override
    public final void run() {
        synchronized (this.b.b) {
            // Checked again under the lock; B may have cleared c since dispatch.
            if (this.b.c != null) {
                this.b.c.a(this.a.a());
            }
        }
    }
}
