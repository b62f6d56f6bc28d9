package c.c.b.a.l;

/**
 * Task listener: a(task) on completion, B to detach where supported.
 */
public interface q<TResult> {
    void B();

    void a(e_2<TResult> task);
}
