/*
 * Joins the typed name to the folder given at construction and tries to create it as a single
 * directory, without making parent folders. The keyboard is hidden first, using the window token
 * of the sheet's edit text. Exactly one outcome follows: a toast for an existing name, the
 * listener's onFolderSelected with the new directory, or a toast when mkdir fails.
 */
package app.core.callback;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.pelvitec.mapcamera.R;
import app.core.listener.FileSelectListener;
import app.core.widget.dialog.ActionSheetDialog;

import lib.common.utils.AppUtils;

import java.io.File;

/**
 * Gets the name typed in the create-folder sheet: makes that folder in the current one and
 * reports it, or tells why not (the name exists, or the folder could not be made).
 */
public class FolderNameWatcher {
    public final File folder;
    public final Activity activity;
    public final ActionSheetDialog sheet;
    public final FileSelectListener listener;

    public FolderNameWatcher(File folder, Activity activity, ActionSheetDialog sheet, FileSelectListener listener) {
        this.folder = folder;
        this.activity = activity;
        this.sheet = sheet;
        this.listener = listener;
    }

    public void onTextEntered(String name) {
        // the sheet asked for the keyboard; it goes with the sheet
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(sheet.editText.getWindowToken(), 0);
        File created = new File(folder, name);
        // Existence is tested first because mkdir also returns false for an existing entry. Typing
        // the name of an existing file, for example, therefore shows folder_exists rather than
        // cannot_create_folder.
        if (created.exists()) {
            AppUtils.showToast(activity, activity.getString(R.string.folder_exists));
        } else if (created.mkdir()) {
            listener.onFolderSelected(created);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.cannot_create_folder));
        }
    }
}
