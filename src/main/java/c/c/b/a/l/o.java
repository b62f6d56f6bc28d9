package c.c.b.a.l;

public final class o implements Runnable {
    public final e_2 a;
    public final n b;

    public o(n listener, e_2 task) {
        this.b = listener;
        this.a = task;
    }

    @Override
    public final void run() {
        synchronized (this.b.b) {
            // Held under the listener's lock, so a concurrent B cannot clear it mid-call.
            if (this.b.c != null) {
                c_2 successListener = this.b.c;
                Object result = this.a.b();
                if (successListener == null) {
                    throw null;
                }
                c.c.b.a.h.c_2 response = (c.c.b.a.h.c_2) result;
            }
        }
    }
}
