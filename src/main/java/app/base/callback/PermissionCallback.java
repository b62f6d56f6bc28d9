/*
 * PermissionDialog calls onResult with true only if every requested permission was granted.
 */
package app.base.callback;

/**
 * Told once when the permission dialog has its answer.
 */
public interface PermissionCallback {
    void onResult(boolean isGranted);
}
