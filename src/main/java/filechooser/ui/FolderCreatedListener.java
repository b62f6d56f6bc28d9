/*
 * Reloads the current folder after a folder is created in it. It first drops that folder's saved
 * scroll position, then passes a FolderReloadCallback so that FolderLoadedCallback scrolls to and
 * marks the created folder.
 */
package filechooser.ui;

import java.io.File;

import app.core.listener.FileSelectListener;

public class FolderCreatedListener implements FileSelectListener {
    public final CreateFolderListener createListener;

    public FolderCreatedListener(CreateFolderListener createListener) {
        this.createListener = createListener;
    }

    @Override
    public void onFolderSelected(File folder) {
        createListener.menuListener.fragment.scrollPositions.remove(
                createListener.menuListener.fragment.currentFolder.getPath());
        //noinspection ConstantConditions
        createListener.menuListener.fragment.loadFolder(
                new File(createListener.menuListener.fragment.currentFolder.getAbsolutePath()),
                new FolderReloadCallback(this, folder));
    }
}
