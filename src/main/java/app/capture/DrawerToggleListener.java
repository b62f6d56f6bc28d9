/*
 * On a tap, plays the click animation and opens the start-edge drawer of the activity's
 * DrawerLayout with animation, then may show an interstitial ad.
 */
package app.capture;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelvitec.mapcamera.MainActivity;

import lib.common.utils.AppUtils;

public class DrawerToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        DrawerLayout drawerLayout = activity.views.drawerLayout;
        View drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);
        // findDrawerWithGravity gives null when no child is a START drawer, and that case throws
        // instead of opening nothing.
        if (drawerView == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
        }
        drawerLayout.openDrawer(drawerView, true);
        MainActivity.maybeShowInterstitialAd(activity);
    }
}
