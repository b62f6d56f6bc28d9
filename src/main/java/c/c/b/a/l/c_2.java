package c.c.b.a.l;

/**
 * Success listener; its listener n only dispatches on success.
 */
public interface c_2<TResult> {
}
