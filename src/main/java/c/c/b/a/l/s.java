package c.c.b.a.l;

import java.util.concurrent.Executor;

public final class s {
    public static t a = u.a;

    /**
     * Returns the given executor unchanged; throws only when a, cast to u, is null.
     */
    public static Executor a(Executor executor) {
        if ((u) a == null) {
            throw null;
        }
        return executor;
    }
}
