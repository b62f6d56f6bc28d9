/*
 * Callback that l invokes with the getException() of a task that failed and was not cancelled.
 */
package c.c.b.a.l;

public interface b_2 {
    void onFailure(Exception exception);
}
