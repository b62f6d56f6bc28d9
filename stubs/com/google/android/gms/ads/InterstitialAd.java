// Stand-in for Google Mobile Ads' InterstitialAd: loads a plain placeholder (nothing fetched) and
// shows it once as a full-screen dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

public final class InterstitialAd {
    public final InterstitialAdImpl impl = new InterstitialAdImpl();
    public final Context context;
    public String adUnitId;
    // The dialog of the last show, or null
    public Dialog dialog;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads the placeholder
    public void loadAd(AdRequest request) {
        // This marks the ad loaded at once, with nothing fetched and no ad unit ID check, unlike
        // the real InterstitialAd, which loads asynchronously and throws when the ID is unset.
        impl.adManager.loaded = true;
    }

    // Shows the loaded ad; it is used up then
    public void show() {
        if (!impl.adManager.loaded) {
            return;
        }
        impl.adManager.loaded = false;
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        dialog.show();
    }
}
