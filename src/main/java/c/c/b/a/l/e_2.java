package c.c.b.a.l;

/**
 * Task view: n dispatches only when isSuccessful() is true,
 * m only when it is false.
 */
public abstract class e_2<TResult> {
    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
