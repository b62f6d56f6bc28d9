package c.c.b.a.l;

/**
 * Thrown by b() of a failed task, around the task's exception.
 */
public class d_2 extends RuntimeException {

    public d_2(Throwable cause) {
        super(cause);
    }
}
