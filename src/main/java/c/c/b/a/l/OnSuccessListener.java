package c.c.b.a.l;

/**
 * Success listener; its n only dispatches on success.
 */
public interface OnSuccessListener<TResult> {
}
