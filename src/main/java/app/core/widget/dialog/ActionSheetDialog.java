/*
 * Creates a Material dialog in the light or dark variant chosen from the stored theme, inflates
 * dialog_action_sheet and keeps its background, content and container views. Every new instance
 * also overwrites the static dialog, which is how ActionSheetBuilder shows the sheet it has just
 * made. The option fields are plain public settings for the caller to fill in, and of them the
 * show listener reads only cancelable.
 */
package app.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvitec.mapcamera.R;
import app.core.callback.FolderNameWatcher;

import lib.common.utils.AppUtils;

/**
 * A sheet whose rows the caller adds to container. The fields are filled by the caller before
 * dialog.show(); cancelable is applied when the sheet shows, and the OK button's
 * PositiveClickListener hands the typed text to callback.
 */
public class ActionSheetDialog {
    // the sheet made last; shown by the caller
    public static Dialog dialog;
    /**
     * This instance's own window, which, unlike the static field, isn't replaced when another
     * sheet is made, so dismiss always closes this sheet.
     */
    private final Dialog own;

    public final Context context;
    public final View backgroundView;
    // its background is the five-layer bg_action_sheet
    public final View contentView;
    public final ViewGroup container;
    // created here, added to container by the caller
    public final EditText editText;
    /**
     * Assigned by the caller; TextWatcherAdapter enables it and restyles it as the text changes.
     */
    public TextView okButton;

    public String hint = "";
    public String text = "";
    public boolean selectAll;
    public boolean requireText;
    public boolean cancelable = true;
    public boolean keepBackground;
    public int maxLines = 1;
    public boolean phoneInput;
    public boolean passwordInput;
    public InputFilter[] filters;
    /**
     * PositiveClickListener calls it with the edit text's contents, so it must be set before OK
     * can be tapped.
     */
    public FolderNameWatcher callback;

    public ActionSheetDialog(Activity activity) {
        context = activity;
        own = dialog = new Dialog(activity, AppUtils.isLightTheme(activity)
                ? android.R.style.Theme_Material_Light_Dialog_NoActionBar
                : android.R.style.Theme_Material_Dialog_NoActionBar);
        own.setContentView(R.layout.dialog_action_sheet);
        backgroundView = own.findViewById(R.id.background_view);
        contentView = own.findViewById(R.id.content_view);
        container = own.findViewById(R.id.container);
        AppUtils.applyTheme(context, backgroundView);
        editText = new EditText(context);
        own.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // A single flag controls both cancelling by the back key and cancelling by
                // touching outside the sheet.
                own.setCancelable(cancelable);
                own.setCanceledOnTouchOutside(cancelable);
            }
        });
    }

    public void dismiss() {
        own.dismiss();
    }
}
