/*
 * Unchecked wrapper, so getResult() can surface a task's checked exception; the original stays
 * reachable as the cause.
 */
package c.c.b.a.l;

/**
 * Thrown by getResult() of a failed task, around the task's exception.
 */
public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
