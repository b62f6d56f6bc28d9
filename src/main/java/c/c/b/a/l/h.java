package c.c.b.a.l;

import c.c.b.a.g.a.rj1;

import java.util.concurrent.Executor;

/**
 * Runs continuation b on executor a after completion, finishing task c with its outcome.
 */
public final class h<TResult, TContinuationResult> implements q<TResult> {
    public final rj1<TResult, TContinuationResult> b;
    public final Executor a;
    public final r<TContinuationResult> c;

    public h(Executor executor, rj1<TResult, TContinuationResult> continuation, r<TContinuationResult> task) {
        this.a = executor;
        this.b = continuation;
        this.c = task;
    }

    @Override
    public final void a(e_2<TResult> task) {
        this.a.execute(new i(this, task));
    }

    @Override
    public final void B() {
        // Unlike the other listeners, B always throws here.
        throw new UnsupportedOperationException();
    }
}
