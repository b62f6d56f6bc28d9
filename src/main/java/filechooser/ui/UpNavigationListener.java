/*
 * Handles the header's back button, which the dialog's back key also clicks. At rootPath it
 * dismisses the chooser; anywhere else it forgets the current folder's scroll position and loads
 * the parent, whose saved position is kept.
 */
package filechooser.ui;

import android.view.View;

import lib.common.utils.AppUtils;

public class UpNavigationListener implements View.OnClickListener {
    private final FileChooserFragment fragment;

    public UpNavigationListener(FileChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        if (fragment.currentFolder.getPath().equals(fragment.rootPath)) {
            fragment.dismiss();
        } else {
            fragment.scrollPositions.remove(fragment.currentFolder.getPath());
            fragment.loadFolder(fragment.currentFolder.getParentFile(), null);
        }
    }
}
