/*
 * Only afterTextChanged acts: after each edit it reads the final length, enables or disables
 * okButton, and restyles it through AppUtils so its look matches its state. okButton must be set
 * before the first edit.
 */
package app.core.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import lib.common.utils.AppUtils;

// Enables the sheet's OK button only while the text is not empty.
public class TextWatcherAdapter implements TextWatcher {
    public final ActionSheetDialog sheet;

    public TextWatcherAdapter(ActionSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting the last character, for example, leaves length 0 and disables OK; typing one
        // character enables it again.
        boolean enabled = s.length() > 0;
        sheet.okButton.setEnabled(enabled);
        AppUtils.styleButton(sheet.context, sheet.okButton, enabled);
    }
}
