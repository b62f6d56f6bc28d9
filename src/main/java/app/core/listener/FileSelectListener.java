/*
 * FolderNameWatcher calls onFolderSelected with each directory it has just created.
 */
package app.core.listener;

import java.io.File;

// Receives the chosen folder or file.
public interface FileSelectListener {
    void onFolderSelected(File file);
}
