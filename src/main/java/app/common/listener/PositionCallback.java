/*
 * ImageViewerDialog calls onPosition with the viewed item's position after deleting its file.
 */
package app.common.listener;

/**
 * Reports an item position (e.g. of a deleted item).
 */
public interface PositionCallback {
    void onPosition(int position);
}
