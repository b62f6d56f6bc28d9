package c.c.b.a.l;

public final class u implements t {
    /**
     * Single shared instance; s.a starts out pointing to it.
     */
    public static final t a = new u();
}
