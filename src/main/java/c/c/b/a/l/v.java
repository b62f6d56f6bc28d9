package c.c.b.a.l;

import java.util.concurrent.Callable;

public final class v implements Runnable {
    public final Callable callable;
    public final TaskImpl task;

    public v(TaskImpl task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public final void run() {
        // Any Exception from the callable fails the task instead of escaping run.
        try {
            this.task.setResult(this.callable.call());
        } catch (Exception e) {
            this.task.setException(e);
        }
    }
}
