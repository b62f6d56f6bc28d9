package c.c.b.a.l;

public final class i implements Runnable {
    public final e_2 a;
    public final h b;

    public i(h listener, e_2 task) {
        this.b = listener;
        this.a = task;
    }

    @Override
    public final void run() {
        // With the task's d flag set, c is ended via e() and the continuation never runs.
        if (((r) this.a).d) {
            this.b.c.e();
            return;
        }
        Object result;
        try {
            result = this.b.b.a(this.a);
        } catch (d_2 e) {
            // A d_2 passes on its cause when that is an Exception, otherwise itself.
            if (e.getCause() instanceof Exception) {
                this.b.c.a((Exception) e.getCause());
            } else {
                this.b.c.a(e);
            }
            return;
        } catch (Exception e2) {
            this.b.c.a(e2);
            return;
        }
        this.b.c.a(result);
    }
}
