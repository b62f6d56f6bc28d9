package app.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvitec.mapcamera.R;

import app.base.callback.PermissionCallback;

import b.d.b.b_2;

/**
 * Explains why the permissions are needed. OK asks for them; the answer goes to the callback once
 * and the dialog closes.
 */
public class PermissionDialog extends DialogFragment {

    public final String message;
    public final String[] permissions;
    public final PermissionCallback callback;
    public boolean answered;

    public PermissionDialog(String message, boolean cancelable, String[] permissions, PermissionCallback callback) {
        this.message = message;
        this.permissions = permissions;
        this.callback = callback;
        setCancelable(cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        final Dialog dialog = new Dialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.setContentView(R.layout.dialog_confirm);
        final TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
        final Button btOk = (Button) dialog.findViewById(R.id.bt_ok);

        dialog.findViewById(R.id.layout_parent).setBackgroundResource(b_2.m(activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
        b_2.a(activity, tvMessage);
        btOk.setTextColor(b_2.b(activity));
        dialog.findViewById(R.id.bt_cancel).setVisibility(View.GONE);

        tvMessage.setText(message);
        btOk.setOnClickListener(new View.OnClickListener() {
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
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        dismissAllowingStateLoss();
        callback.onResult(allGranted);
    }
}
