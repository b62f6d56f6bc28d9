package c.c.b.a.l;

/**
 * Task view: n dispatches only when d() is true, m only when it is false.
 */
public abstract class e_2<TResult> {
    public abstract Exception a();

    public abstract TResult b();

    public abstract boolean c();

    public abstract boolean d();
}
