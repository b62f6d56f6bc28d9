/*
 * Dismisses whatever dialog the PopupDialog holds at click time. The null check covers a popup
 * whose dialog was never built.
 */
package app.base.ui.dialog;

import android.view.View;

/**
 * Closes the popup.
 */
public class PopupCloseListener implements View.OnClickListener {
    public final PopupDialog popup;

    public PopupCloseListener(PopupDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (popup.dialog != null) {
            popup.dialog.dismiss();
        }
    }
}
