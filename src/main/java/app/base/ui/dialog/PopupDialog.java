/*
 * Plain state holder with no behaviour of its own. The constructor only sets defaults: no message,
 * screen not kept on, cancelable. dialog and the view fields stay null until the caller assigns
 * them, which is why PopupCloseListener and PopupDismissListener check for null before using them.
 */
package app.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holder of a popup (popup_view_full): the caller fills the settings, builds the dialog and
 * keeps its views here.
 */
public class PopupDialog {
    public final Activity activity;
    public Dialog dialog;

    // settings
    public String message;
    public boolean keepScreenOn;
    public boolean cancelable;
    public View.OnClickListener cancelListener;
    public String cancelText;

    // views
    public ImageView ivSpinner;
    public TextView tvMessage;
    public ProgressBar progressBar;
    public Button btClose, btAction, btCancel;

    public PopupDialog(Activity activity) {
        this.activity = activity;
        this.message = null;
        this.keepScreenOn = false;
        this.cancelable = true;
    }
}
