package app.capture;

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
        // 8388611 is Gravity.START
        View drawerView = drawerLayout.a(8388611);
        if (drawerView == null) {
            // No child at the start edge; the click fails loudly instead of doing nothing.
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.b(8388611));
        }
        drawerLayout.a(drawerView, true);
        // The interstitial check runs after the drawer call.
        MainActivity.maybeShowInterstitialAd(activity);
    }
}
