/*
 * Runs on the UI thread after a FolderLoadTask has filled fileItems. It undoes the loading state
 * that loadFolder set and binds a new FileListAdapter. It then restores any scroll position saved
 * for the loaded path. For a reload after a folder was created, it then scrolls to the new folder
 * and marks it selected.
 */
package filechooser.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvitec.mapcamera.R;
import app.core.adapter.file.FileListAdapter;

import lib.common.utils.AppUtils;

// folder loading is completed
public class FolderLoadedCallback implements Runnable {

    private final FolderLoadTask task;

    public FolderLoadedCallback(FolderLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.leftButton.setEnabled(true);
        task.fragment.rightButton.setEnabled(true);
        AppUtils.updateButtonState(task.fragment.leftButton);
        AppUtils.updateButtonState(task.fragment.rightButton);
        task.fragment.dialog.findViewById(R.id.loading).setVisibility(View.GONE);
        task.fragment.loadingView.stop();
        // A size of 1 means only the folder's own row, so the empty view is shown; a size of 0,
        // from a failed listing, hides it.
        task.fragment.dialog.findViewById(R.id.empty).setVisibility(task.fragment.fileItems.size() == 1 ? View.VISIBLE : View.GONE);

        task.fragment.adapter = new FileListAdapter(task.fragment.activity, task.fragment.fileItems, task.fragment.getResources()
                .getDimensionPixelSize(R.dimen.file_icon_size));
        // Row clicks reach the fragment through FileItemClickListener.
        task.fragment.adapter.listener = task.fragment;
        task.fragment.recyclerView.setLayoutManager(new LinearLayoutManager(task.fragment.activity));
        task.fragment.recyclerView.setAdapter(task.fragment.adapter);
        // The saved position is read but left in the map.
        if (task.fragment.scrollPositions.containsKey(task.folder.getPath())) {
            int position = task.fragment.scrollPositions.get(task.folder.getPath());
            task.fragment.recyclerView.getLayoutManager().scrollToPosition(position);
        }
        //now mark the given item and scroll to it
        if (task.listener != null) { // reload after a folder was created
            // Any non-null listener passed to loadFolder must be a FolderReloadCallback, or this
            // cast throws.
            FolderReloadCallback reloadCallback = (FolderReloadCallback) task.listener;
            // Rows are matched by path string. The first match is scrolled to, flagged selected
            // and redrawn, and if nothing matches the list stays unmarked; this scroll runs after
            // the saved-position scroll, so it takes precedence.
            for (int i = 0; i < reloadCallback.folderListener.createListener.menuListener.fragment.fileItems.size(); i++) {
                if (reloadCallback.folderListener.createListener.menuListener.fragment.fileItems.get(i).file.getPath()
                        .equals(reloadCallback.folder.getPath())) {
                    reloadCallback.folderListener.createListener.menuListener.fragment.recyclerView.getLayoutManager().scrollToPosition(i);
                    reloadCallback.folderListener.createListener.menuListener.fragment.fileItems.get(i).selected = true;
                    reloadCallback.folderListener.createListener.menuListener.fragment.adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
