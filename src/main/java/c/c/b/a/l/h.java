package c.c.b.a.l;

import java.util.concurrent.Executor;

/**
 * Runs continuation on executor after completion, finishing continuationTask with its outcome.
 */
public final class h<TResult, TContinuationResult> implements q<TResult> {
    public final Continuation<TResult, TContinuationResult> continuation;
    public final Executor executor;
    public final TaskImpl<TContinuationResult> continuationTask;

    public h(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskImpl<TContinuationResult> task) {
        this.executor = executor;
        this.continuation = continuation;
        this.continuationTask = task;
    }

    @Override
    public final void onComplete(e_2<TResult> task) {
        this.executor.execute(new i(this, task));
    }

    @Override
    public final void cancel() {
        // Unlike the other listeners, cancel always throws here.
        throw new UnsupportedOperationException();
    }
}
