/*
 * Builds and shows the create-folder input dialog when its menu entry is clicked. It takes the
 * hosting fragment and its current folder from the options menu listener, then sets up an
 * ActionSheetDialog: the title, a prefilled and selected name field, theming, and OK and cancel
 * buttons. It then shows the dialog, slides it in and raises the soft keyboard. Checking and
 * creating the entered name is left to the FolderNameWatcher set as the dialog callback. That
 * watcher also receives a FolderCreatedListener, which reloads the listing and marks the created
 * folder.
 */
package filechooser.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvitec.mapcamera.R;
import app.core.callback.FolderNameWatcher;
import app.core.util.FileUtils;
import app.core.widget.dialog.ActionSheetDialog;
import app.core.widget.dialog.NegativeClickListener;
import app.core.widget.dialog.PositiveClickListener;
import app.core.widget.dialog.TextWatcherAdapter;

import lib.common.utils.AppUtils;

import java.io.File;

/**
 * A new instance is made each time the options menu opens, and each click builds a fresh dialog,
 * so no dialog state carries over between clicks.
 */
public class CreateFolderListener implements View.OnClickListener {
    /**
     * The path back to the fragment; FolderCreatedListener also goes through this field to reach
     * the fragment's list and scroll state.
     */
    public final OptionsMenuListener menuListener;

    public CreateFolderListener(OptionsMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(View view) {
        FileChooserFragment fragment = menuListener.fragment;
        Activity activity = fragment.activity;
        File currentFolder = fragment.currentFolder;
        // Built before the dialog so it can be handed to the name watcher below;
        // FolderCreatedListener handles the reload that follows a created folder.
        FolderCreatedListener createdListener = new FolderCreatedListener(this);
        ActionSheetDialog inputDialog = new ActionSheetDialog(activity);
        String title = activity.getString(R.string.create_folder);
        // A title view is added only for a non-empty title, and it is added to the container first
        // so it sits above the field and buttons added later.
        if (!FileUtils.isEmpty(title)) {
            TextView titleView = (TextView) LayoutInflater.from(inputDialog.context).inflate(R.layout.action_sheet_child_title, null);
            AppUtils.styleTitle(inputDialog.context, titleView);
            AppUtils.applyTheme(inputDialog.context, titleView);
            titleView.setText(title);
            inputDialog.container.addView(titleView);
        }
        // These fields are set before the views are built, because the code below reads hint,
        // text, selectAll and requireText back from the dialog.
        inputDialog.hint = activity.getString(R.string.folder_name);
        inputDialog.text = "New Folder";
        inputDialog.selectAll = true;
        inputDialog.requireText = true;
        inputDialog.cancelable = false;
        inputDialog.callback = new FolderNameWatcher(currentFolder, activity, inputDialog, createdListener);
        // Unless keepBackground is set, the backdrop gets the crystal colour and the first five
        // layers of the content background get an SRC_IN filter; the cast and loop require that
        // background to be a LayerDrawable with at least five layers.
        if (!inputDialog.keepBackground) {
            inputDialog.backgroundView.setBackgroundColor(AppUtils.getColor(inputDialog.context, R.color.crystal));
            LayerDrawable background = (LayerDrawable) inputDialog.contentView.getBackground();
            for (int i = 0; i < 5; i++) {
                background.getDrawable(i).setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
            }
        }
        inputDialog.editText.setHint(inputDialog.hint);
        inputDialog.editText.setText(inputDialog.text);
        // The cursor is first placed after the prefilled text, at index 10 for "New Folder";
        // selectAll below then replaces this with a full selection because selectAll is true, so
        // typing overwrites the default name.
        inputDialog.editText.setSelection(inputDialog.text.length());
        inputDialog.editText.setMaxLines(inputDialog.maxLines);
        // Only a maxLines of exactly 1 also switches the field to single-line mode.
        if (inputDialog.maxLines == 1) {
            inputDialog.editText.setSingleLine();
        }
        // Phone input wins over password input; with neither flag the field keeps the input type
        // it was inflated with.
        if (inputDialog.phoneInput) {
            inputDialog.editText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (inputDialog.passwordInput) {
            inputDialog.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        InputFilter[] filters = inputDialog.filters;
        if (filters != null) {
            inputDialog.editText.setFilters(filters);
        }
        if (inputDialog.selectAll) {
            inputDialog.editText.selectAll();
        }
        if (inputDialog.requireText) {
            inputDialog.editText.addTextChangedListener(new TextWatcherAdapter(inputDialog));
        }
        Context context = inputDialog.context;
        EditText editText = inputDialog.editText;
        // Field background, text colour and hint colour all follow AppUtils.isLightTheme: a light
        // theme gives bg_edittext, text and gray, otherwise bg_edittext_dark, white and gray_dark.
        editText.setBackgroundResource(AppUtils.isLightTheme(context) ? R.drawable.bg_edittext : R.drawable.bg_edittext_dark);
        editText.setTextColor(AppUtils.getColor(context, AppUtils.isLightTheme(context) ? R.color.text : R.color.white));
        boolean lightTheme = AppUtils.isLightTheme(context);
        editText.setHintTextColor(context.getResources().getColor(lightTheme ? R.color.gray : R.color.gray_dark));
        inputDialog.container.addView(inputDialog.editText);
        // the OK button starts disabled while the required text is empty
        boolean okEnabled = !(inputDialog.requireText && FileUtils.isEmpty(inputDialog.text));
        inputDialog.okButton = (TextView) LayoutInflater.from(inputDialog.context).inflate(R.layout.action_sheet_child_button, null);
        inputDialog.okButton.setText(inputDialog.context.getString(R.string.ok));
        inputDialog.okButton.setEnabled(okEnabled);
        // OK is added before cancel, so it sits above it in the container; both click listeners
        // are given the dialog itself rather than the field's value.
        inputDialog.okButton.setOnClickListener(new PositiveClickListener(inputDialog));
        AppUtils.styleButton(inputDialog.context, inputDialog.okButton, okEnabled);
        inputDialog.container.addView(inputDialog.okButton);
        TextView cancelButton = (TextView) LayoutInflater.from(inputDialog.context).inflate(R.layout.action_sheet_child_button, null);
        cancelButton.setText(inputDialog.context.getString(R.string.cancel));
        cancelButton.setOnClickListener(new NegativeClickListener(inputDialog));
        AppUtils.styleButton(inputDialog.context, cancelButton, true);
        inputDialog.container.addView(cancelButton);
        // Shown only after every child view is in place; the slide-in animation and the keyboard
        // request come after, once the content view and field are attached.
        ActionSheetDialog.dialog.show();
        AppUtils.startAnimation(inputDialog.context, inputDialog.contentView, R.anim.slide_down_in);
        Context inputContext = inputDialog.context;
        EditText input = inputDialog.editText;
        // Focus is requested first because showSoftInput opens the keyboard for the view that
        // holds focus.
        input.requestFocus();
        ((InputMethodManager) inputContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
    }
}
