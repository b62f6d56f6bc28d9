package c.c.b.a.l;

/**
 * Task listener: onComplete(task) on completion, cancel to detach where supported.
 */
public interface q<TResult> {
    void cancel();

    void onComplete(e_2<TResult> task);
}
