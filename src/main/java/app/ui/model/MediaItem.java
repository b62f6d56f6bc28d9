/*
 * Plain mutable holder for one media entry; all fields are public, and a new item starts
 * unselected with count 0.
 */
package app.ui.model;

import java.io.File;

/**
 * A media file of the grid and the slider. info is the thumbnail path of a video or audio file;
 * selected and count drive the selection badge.
 */
public class MediaItem {

    public File file;
    public String info;
    public boolean selected;
    public int count;

    public MediaItem(File file, String info) {
        this.file = file;
        this.info = info;
    }
}
