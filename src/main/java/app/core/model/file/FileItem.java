/*
 * A mutable row record filled through the constructor. FileListAdapter reads file for the icon and
 * name, info and extra for the texts. It also reads childCount for the count text and selected for
 * the row background.
 */
package app.core.model.file;

import java.io.File;

/**
 * One row of the file chooser: a file or folder with the texts FolderLoadTask made for it.
 */
public class FileItem {
    public File file;
    /**
     * Shown as the item count only on the row whose isCurrentFolder is true. A value of 1 or 0
     * uses the singular string.
     */
    public int childCount;
    public String name;
    public String info;
    public String extra;
    // the row of the listed folder itself
    public boolean isCurrentFolder;
    public boolean selected;

    public FileItem(File file, int childCount, String name, String info, String extra, boolean isCurrentFolder, boolean selected) {
        this.file = file;
        this.childCount = childCount;
        this.name = name;
        this.info = info;
        this.extra = extra;
        this.isCurrentFolder = isCurrentFolder;
        this.selected = selected;
    }
}
