/*
 * Carries the folder created by FolderCreatedListener through loadFolder to FolderLoadedCallback,
 * which marks it after the reload.
 */
package filechooser.ui;

import java.io.File;

import app.core.listener.FolderLoadListener;

public class FolderReloadCallback implements FolderLoadListener {
    // folder to mark after the reload
    public final FolderCreatedListener folderListener;
    public final File folder;

    public FolderReloadCallback(FolderCreatedListener folderListener, File folder) {
        this.folderListener = folderListener;
        this.folder = folder;
    }
}
