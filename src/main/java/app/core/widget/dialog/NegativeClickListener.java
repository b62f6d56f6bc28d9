/*
 * Dismisses only the window of the sheet given at construction, not whichever sheet the static
 * field currently holds.
 */
package app.core.widget.dialog;

import android.view.View;

// Cancel: closes the sheet.
public class NegativeClickListener implements View.OnClickListener {
    public final ActionSheetDialog sheet;

    public NegativeClickListener(ActionSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
