package c.c.b.a.l;

public final class i implements Runnable {
    public final e_2 task;
    public final h listener;

    public i(h listener, e_2 task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        // A cancelled task ends continuationTask via trySetCanceled() and the continuation never runs.
        if (((TaskImpl) this.task).canceled) {
            this.listener.continuationTask.trySetCanceled();
            return;
        }
        Object result;
        try {
            result = this.listener.continuation.then(this.task);
        } catch (RuntimeExecutionException e) {
            // A RuntimeExecutionException passes on its cause when that is an Exception, otherwise itself.
            if (e.getCause() instanceof Exception) {
                this.listener.continuationTask.setException((Exception) e.getCause());
            } else {
                this.listener.continuationTask.setException(e);
            }
            return;
        } catch (Exception e2) {
            this.listener.continuationTask.setException(e2);
            return;
        }
        this.listener.continuationTask.setResult(result);
    }
}
