package c.c.b.a.l;

import c.c.b.a.d.m.k.q0;

public final class k implements Runnable {
    public final e_2 a;
    public final j b;

    public k(j listener, e_2 task) {
        this.b = listener;
        this.a = task;
    }

    @Override
    public final void run() {
        synchronized (this.b.b) {
            // Checked again because B may clear c after j queued this runnable.
            if (this.b.c != null) {
                q0 holder = this.b.c;
                holder.b.b.remove(holder.a);
            }
        }
    }
}
