package app.core.listener;

// Marks what a folder load carries to its end (see filechooser.ui.FolderReloadCallback).
public interface FolderLoadListener {
}
