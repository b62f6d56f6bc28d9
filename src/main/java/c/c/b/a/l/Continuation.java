/*
 * then receives the finished task itself rather than its result, and may throw.
 */
package c.c.b.a.l;

/**
 * Makes a value from a finished task; h runs it.
 */
public interface Continuation<A, B> {
    B then(e_2<A> task) throws Exception;
}
