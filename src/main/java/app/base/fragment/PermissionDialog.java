/*
 * Builds its window from ConfirmDialog with Cancel hidden, so OK is the only button and closing
 * otherwise depends on cancelable. The OK tap calls this fragment's own requestPermissions with
 * request code 1, so the system delivers the answer to onRequestPermissionsResult here. That
 * method reduces the grant results to one boolean and dismisses before passing it on.
 */
package app.base.fragment;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.base.callback.PermissionCallback;
import app.base.ui.dialog.ConfirmDialog;

/**
 * Explains why the permissions are needed. OK asks for them; the answer goes to the callback once
 * and the dialog closes.
 */
public class PermissionDialog extends DialogFragment {

    public final String message;
    public final String[] permissions;
    public final PermissionCallback callback;
    /**
     * Set on the first result, so any later result is ignored and the callback fires at most once.
     */
    public boolean answered;

    public PermissionDialog(String message, boolean cancelable, String[] permissions, PermissionCallback callback) {
        this.message = message;
        this.permissions = permissions;
        this.callback = callback;
        setCancelable(cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // With Cancel gone, the message and OK are all the user sees.
        dialog.btCancel.setVisibility(View.GONE);
        dialog.tvMessage.setText(message);
        dialog.btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays until the answer comes, so the result reaches this fragment
                requestPermissions(permissions, 1);
            }
        });
        return dialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (answered) {
            return;
        }
        answered = true;
        // An empty grantResults counts as not granted. With two results where the second is
        // denied, the loop turns true into false.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        // dismissAllowingStateLoss lets the close happen even after the host has saved its state,
        // and the callback then runs with the dialog already gone.
        dismissAllowingStateLoss();
        callback.onResult(allGranted);
    }
}
