package c.c.b.a.l;

import java.util.concurrent.Executor;

public final class s {
    public static CheckToken token = u.instance;

    /**
     * Returns the given executor unchanged; throws only when token, cast to u, is null.
     */
    public static Executor check(Executor executor) {
        if ((u) token == null) {
            throw null;
        }
        return executor;
    }
}
