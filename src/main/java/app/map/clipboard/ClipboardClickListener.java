/*
 * Copies a TextView's current text to the system clipboard on click, labels the clip with the app
 * name, and confirms with a toast.
 */
package app.map.clipboard;

import com.pelvitec.mapcamera.R;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.core.util.FileUtils;

import lib.common.utils.AppUtils;

public class ClipboardClickListener implements View.OnClickListener {

    public final Activity activity;
    public final TextView textView;

    public ClipboardClickListener(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so the latest value of the view is copied.
        String text = textView.getText().toString();

        try {
            // When FileUtils.isEmpty reports the text empty, nothing is copied and no toast
            // appears.
            if (!FileUtils.isEmpty(text)) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(AppUtils.getAppName(activity), text);
                clipboard.setPrimaryClip(clip);

                AppUtils.showToast(activity, activity.getString(R.string.copied_to_clipboard));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
