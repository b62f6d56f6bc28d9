/*
 * Lists one folder on a worker thread and fills the fragment's shared fileItems, then posts
 * FolderLoadedCallback to the UI thread to show the result. It sets currentFolder first and adds a
 * row for the folder itself. It then adds one row per child in comparator order, skipping hidden
 * entries unless hidden files are shown.
 */
package filechooser.ui;

import com.pelvitec.mapcamera.R;
import app.core.listener.FolderLoadListener;
import app.core.model.file.FileItem;
import app.core.util.FileUtils;

import lib.common.utils.AppUtils;

import java.io.File;
import java.util.Arrays;

public class FolderLoadTask implements Runnable {

    public final FileChooserFragment fragment;
    public final File folder;
    public final FolderLoadListener listener;

    public FolderLoadTask(FileChooserFragment fragment, File folder, FolderLoadListener listener) {
        this.fragment = fragment;
        this.folder = folder;
        this.listener = listener;
    }

    @Override
    public void run() {
        fragment.currentFolder = folder;

        File[] files = folder.listFiles();
        // When listFiles returns null, because the path is not a directory or an I/O error occurs,
        // no row is added, not even the folder's own, and the callback still runs.
        if (files != null) { //add folder itself
            int numFiles = files.length;
            // The folder's own row counts every child, hidden ones included, and is titled with
            // the root_folder string when it is at rootPath.
            fragment.fileItems.add(new FileItem(folder, numFiles, folder.getPath().equals(fragment.rootPath)
                    ? fragment.getString(R.string.root_folder)
                    : folder.getName(), folder.getPath(), "", true, false));
            Arrays.sort(files, fragment.comparator);
            for (File file : files) {
                if (!file.isHidden() || AppUtils.isShowHiddenFiles(fragment.activity)) {
                    if (file.isDirectory()) {
                        // Each child folder is listed only to count its entries, and an unreadable
                        // one counts as 0. Example: 0 or 1 entries use s_item, 2 or more use
                        // s_items.
                        File[] f = file.listFiles();
                        int num = f != null ? f.length : 0;
                        fragment.fileItems.add(new FileItem(
                                file, num, file.getName(),
                                String.format(fragment.getString(num > 1 ? R.string.s_items : R.string.s_item), "" + num),
                                FileUtils.getExtraInfo(fragment.activity, file), false, false));
                    } else {
                        fragment.fileItems.add(new FileItem(file, 0, file.getName(),
                                AppUtils.formatFileSize(file.length()),
                                FileUtils.getExtraInfo(fragment.activity, file), false, false));
                    }
                }
            }
        }
        fragment.activity.runOnUiThread(new FolderLoadedCallback(this));
    }
}
