package c.c.b.a.l;

import java.util.concurrent.Callable;

public final class v implements Runnable {
    public final Callable b;
    public final r a;

    public v(r task, Callable callable) {
        this.a = task;
        this.b = callable;
    }

    @Override
    public final void run() {
        // Any Exception from the callable fails task a instead of escaping run.
        try {
            this.a.a((Object) this.b.call());
        } catch (Exception e) {
            this.a.a(e);
        }
    }
}
