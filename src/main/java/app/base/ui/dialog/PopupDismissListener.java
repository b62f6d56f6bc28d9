/*
 * Clears the animation on the popup's spinner image when the dialog goes away, so a running
 * animation doesn't go on after close. A null spinner is skipped.
 */
package app.base.ui.dialog;

import android.content.DialogInterface;

/**
 * Runs when the popup goes away: stops the spinner animation.
 */
public class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final PopupDialog popup;

    public PopupDismissListener(PopupDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (popup.ivSpinner != null) {
            popup.ivSpinner.clearAnimation();
        }
    }
}
