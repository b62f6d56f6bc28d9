package c.c.b.a.l;

/**
 * Marker of the executor check in s.
 */
public interface CheckToken {
}
