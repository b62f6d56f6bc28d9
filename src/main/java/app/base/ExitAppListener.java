/*
 * Keeps the activity given at construction and finishes it on any click, with no confirmation or
 * saved state of its own.
 */
package app.base;

import android.app.Activity;
import android.view.View;

/**
 * OK of the exit popup: finishes the activity.
 */
public class ExitAppListener implements View.OnClickListener {
    public final Activity activity;

    public ExitAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
