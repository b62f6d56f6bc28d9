/*
 * Makes the banner visible only after a successful load, so the view can start hidden and stays
 * hidden when no ad ever arrives.
 */
package app.base;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the banner view once its ad has loaded.
 */
public class BannerAdListener extends AdListener {
    public final AdView adView;

    public BannerAdListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
