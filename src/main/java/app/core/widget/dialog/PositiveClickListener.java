/*
 * Reads the edit text at tap time and calls the callback before dismissing, so the callback runs
 * while the sheet is still open. The sheet's callback must be set before OK is tapped.
 */
package app.core.widget.dialog;

import android.view.View;

// OK: hands the typed text to the sheet's callback and closes the sheet.
public class PositiveClickListener implements View.OnClickListener {
    public final ActionSheetDialog sheet;

    public PositiveClickListener(ActionSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.callback.onTextEntered(sheet.editText.getText().toString());
        sheet.dismiss();
    }
}
