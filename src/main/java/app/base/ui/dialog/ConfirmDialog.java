/*
 * Inflates dialog_confirm in the constructor, looks up the three views once and styles them from
 * the stored theme and app colour. Callers can therefore reach btOk, btCancel and tvMessage
 * directly, as PermissionDialog does. Cancel's dismiss listener is set here, while OK has no
 * listener until setConfirm or the caller gives it one.
 */
package app.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvitec.mapcamera.R;

import lib.common.utils.AppUtils;

/**
 * A message with Cancel and OK. Cancel dismisses; OK runs the listener given to setConfirm.
 * The views exist from the constructor on, so setConfirm may come after show().
 */
public class ConfirmDialog extends Dialog {

    public final Activity activity;
    public final TextView tvMessage;
    public final Button btCancel;
    public final Button btOk;

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.dialog_anim_fade_in_out);
        this.activity = activity;
        setContentView(R.layout.dialog_confirm);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        btCancel = (Button) findViewById(R.id.bt_cancel);
        btOk = (Button) findViewById(R.id.bt_ok);

        // Both the popup background and the message colour follow the light or dark setting read
        // at construction.
        findViewById(R.id.layout_parent).setBackgroundResource(AppUtils.isLightTheme(activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
        AppUtils.applyTheme(activity, tvMessage);
        // Cancel's text follows the theme, while OK always takes the app colour.
        btCancel.setTextColor(AppUtils.isLightTheme(activity) ? AppUtils.getColor(activity, R.color.text) : Color.WHITE);
        btOk.setTextColor(AppUtils.getAppColor(activity));

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each call replaces the message and both labels. okListener replaces any earlier OK listener
     * and does not dismiss the dialog unless it does so itself.
     */
    public void setConfirm(String message, String cancelText, String okText, View.OnClickListener okListener) {
        tvMessage.setText(message);
        btCancel.setText(cancelText);
        btOk.setText(okText);
        btOk.setOnClickListener(okListener);
    }
}
