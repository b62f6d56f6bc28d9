/*
 * Stores false under CONFIRM_EXIT through AppUtils and then finishes the held activity. The write
 * comes first, so it is made before the activity goes away.
 */
package app.base;

import android.app.Activity;
import android.view.View;

import lib.common.utils.AppUtils;

/**
 * "Don't show this again" of the exit popup: turns the exit confirmation off and finishes.
 */
public class DontShowAgainListener implements View.OnClickListener {
    public final Activity activity;

    public DontShowAgainListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.putBoolean(activity, "CONFIRM_EXIT", false);
        activity.finish();
    }
}
