/*
 * Holds one TaskImpl, created with each instance and never replaced.
 */
package c.c.b.a.l;

public class f<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();
}
