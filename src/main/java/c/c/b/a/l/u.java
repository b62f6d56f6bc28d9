package c.c.b.a.l;

public final class u implements CheckToken {
    /**
     * Single shared instance; s.token starts out pointing to it.
     */
    public static final CheckToken instance = new u();
}
