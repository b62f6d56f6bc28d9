/*
 * Rows are inflated and themed when they are added, not when the sheet is shown, and each is kept
 * in rows with its icon at the same index in icons. show creates a fresh ActionSheetDialog and
 * puts the title and rows into its container. With one column each row takes a line with its icon
 * at the start; with more, rows fill grid lines of columnCount cells with the icon on top. It then
 * shows the sheet through the static dialog. Row listeners read sheet at tap time, so they rely on
 * show having run.
 */
package app.core.widget.actionsheet;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvitec.mapcamera.R;
import app.core.widget.dialog.ActionSheetDialog;

import lib.common.utils.AppUtils;

import java.util.ArrayList;

/**
 * Collects a title and rows (icon, text, enabled state, listener) and shows them in an
 * ActionSheetDialog. A disabled row gets no listener, so it can't be tapped.
 */
public class ActionSheetBuilder {
    public final Activity activity;
    // the look the caller asks for; every style shows the same rows
    public int style;
    // rows are laid out in this many columns, icons above the text when more than one
    public int columnCount = 1;
    public String title;
    public final ArrayList<TextView> rows = new ArrayList<>();
    public final ArrayList<Integer> icons = new ArrayList<>();
    /**
     * Set by show; the row click wrappers dismiss this sheet.
     */
    public ActionSheetDialog sheet;

    public ActionSheetBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addItem(int icon, String title, View.OnClickListener listener) {
        // Defaults to visible, enabled and closing the sheet on tap.
        addItem(icon, title, true, true, true, listener);
    }

    public void addItem(int icon, String title, boolean enabled, View.OnClickListener listener) {
        addItem(icon, title, true, enabled, true, listener);
    }

    // visible false leaves the row out; dismissOnClick false keeps the sheet open after a tap
    public void addItem(int icon, String title, boolean visible, boolean enabled, boolean dismissOnClick, final View.OnClickListener listener) {
        // A hidden row is added to neither list, so the rows after it move up one index and one
        // grid cell.
        if (!visible) return;
        TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        row.setText(title);
        AppUtils.applyTheme(activity, row);
        row.setEnabled(enabled);
        // The row is dimmed to 40 percent opacity as well as disabled, so it looks visibly
        // inactive.
        row.setAlpha(enabled ? 1f : 0.4f);
        if (enabled) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dismissOnClick) sheet.dismiss();
                    listener.onClick(view);
                }
            });
        }
        rows.add(row);
        icons.add(icon);
    }

    public void show() {
        sheet = new ActionSheetDialog(activity);
        if (title != null) {
            TextView titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
            titleView.setText(title);
            AppUtils.styleTitle(activity, titleView);
            AppUtils.applyTheme(activity, titleView);
            sheet.container.addView(titleView);
        }
        LinearLayout line = null;
        for (int i = 0; i < rows.size(); i++) {
            TextView row = rows.get(i);
            int icon = icons.get(i);
            if (columnCount > 1) {
                // With columnCount 3 and seven rows, new lines start at i 0, 3 and 6, so the last
                // line holds a single cell.
                if (i % columnCount == 0) {
                    line = new LinearLayout(activity);
                    sheet.container.addView(line);
                }
                row.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                row.setGravity(Gravity.CENTER);
                // A width of 0 with weight 1 splits each line equally among its cells.
                line.addView(row, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            } else {
                // In a single column the icon goes at the start and the row is added directly to
                // the container.
                row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                sheet.container.addView(row);
            }
        }
        // a short last line keeps its cells at the column width
        if (line != null) line.setWeightSum(columnCount);
        // The static dialog is the one the ActionSheetDialog constructor just set for this sheet.
        ActionSheetDialog.dialog.show();
    }
}
