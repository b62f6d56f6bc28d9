/*
 * Turns a tap on a drawer row into an action chosen by its position. Rows 1 and 3 flip a stored
 * preference and recreate the activity so every view is rebuilt with it. Row 2 opens a colour
 * sheet through ActionSheetBuilder, and rows 4 to 6 hand an intent to other apps. Positions
 * outside the switch's cases, such as the header, do nothing. Each row that leaves the screen or
 * opens a sheet closes the drawer first.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelvitec.mapcamera.R;

import java.util.ArrayList;

import app.base.callback.DrawerMenuCallback;
import app.core.listener.FileItemClickListener;
import app.core.widget.actionsheet.ActionSheetBuilder;
import app.ui.adapter.MenuAdapter;
import app.ui.model.MenuItem;
import lib.common.utils.AppUtils;

/**
 * Click handler of the drawer menu. Rows: 0 header, 1 dark mode, 2 main colour, 3 full screen,
 * 4 contact us, 5 share app, 6 more apps.
 */
public class MenuItemClickHandler implements FileItemClickListener {
    public final ArrayList<MenuItem> items;
    public final MenuAdapter adapter;
    public final Activity activity;
    public final RelativeLayout header;
    /**
     * Must be a direct child of a DrawerLayout, because closeDrawer casts its parent to one.
     */
    public final View drawerView;
    public final DrawerMenuCallback callback;
    /**
     * Used only by row 6, where it is URL-encoded into the store search query.
     */
    public final String publisherName;

    /** The first argument is not used (callers pass null). */
    public MenuItemClickHandler(Object unused, ArrayList<MenuItem> items, MenuAdapter adapter, Activity activity, RelativeLayout header, View drawerView, DrawerMenuCallback callback, String publisherName) {
        this.items = items;
        this.adapter = adapter;
        this.activity = activity;
        this.header = header;
        this.drawerView = drawerView;
        this.callback = callback;
        this.publisherName = publisherName;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows 1 and 3 don't close the drawer, because recreate rebuilds the whole activity
        // anyway.
        switch (position) {
            case 1:
                // dark mode: 1 light, 2 dark
                AppUtils.putInt(activity, "APP_THEME", AppUtils.isLightTheme(activity) ? 2 : 1);
                // Recreating is what applies the new theme value; without it the screen would keep
                // the old look until the next start.
                activity.recreate();
                break;
            case 2:
                // The drawer closes before the sheet is built, so the sheet isn't shown behind an
                // open drawer.
                closeDrawer();
                showColors();
                break;
            case 3:
                // Stores the opposite of the current full-screen state, so each tap toggles it.
                AppUtils.putBoolean(activity, "FULL_SCREEN", !AppUtils.isFullScreen(activity));
                activity.recreate();
                break;
            case 4: {
                closeDrawer();
                // ACTION_SENDTO with a bare mailto URI offers only email apps, with no recipient
                // filled in and the app name as the subject.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(activity));
                activity.startActivity(intent);
                break;
            }
            case 5: {
                closeDrawer();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(activity));
                // The shared text is this app's store page, built from the running package name so
                // it follows the installed package.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(intent);
                break;
            }
            case 6:
                closeDrawer();
                // Uri.encode keeps a publisher name with spaces or symbols intact inside the query
                // string.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + Uri.encode(publisherName))));
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // nothing on a long press
    }

    /** The drawer panel sits directly in the DrawerLayout. */
    void closeDrawer() {
        ((DrawerLayout) drawerView.getParent()).closeDrawers();
    }

    /** Offers the colours; the current one is disabled, a chosen one becomes APP_COLOR. */
    void showColors() {
        // names and colors are parallel arrays, so entry i of each describes the same row, and
        // both must keep the same length.
        String[] names = { "Blue", "Teal", "Red", "Orange", "Purple", "Green" };
        int[] colors = { AppUtils.getColor(activity, R.color.light), AppUtils.getColor(activity, R.color.dark),
                Color.parseColor("#E53935"), Color.parseColor("#FB8C00"), Color.parseColor("#8E24AA"), Color.parseColor("#43A047") };
        // Each offered colour is compared with this value, and the one equal to it is added
        // disabled.
        int current = AppUtils.getAppColor(activity);
        ActionSheetBuilder builder = new ActionSheetBuilder(activity);
        builder.setTitle(activity.getString(R.string.main_color));
        for (int i = 0; i < names.length; i++) {
            // A final copy per iteration lets each row's listener store its own colour rather than
            // the loop's last value.
            final int color = colors[i];
            builder.addItem(R.drawable.ic_color, names[i], color != current, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour value itself is stored, not its index, so the result doesn't
                    // depend on the order of the list.
                    AppUtils.putInt(activity, "APP_COLOR", color);
                    activity.recreate();
                }
            });
        }
        builder.show();
    }
}
