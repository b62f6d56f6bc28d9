// Stand-in for Google Mobile Ads' InterstitialAd: loads a plain placeholder (nothing fetched) and
// shows it once as a full-screen dialog.
package c.c.b.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import c.c.b.a.g.a.yn2;

public final class k {
    public final yn2 a = new yn2();
    public final Context context;
    // Ad unit id
    public String b;
    // The dialog of the last show, or null
    public Dialog dialog;

    public k(Context context) {
        this.context = context;
    }

    // Sets the ad unit id
    public void a(String adUnitId) {
        this.b = adUnitId;
    }

    // Loads the placeholder
    public void a(e_2 request) {
        a.e.loaded = true;
    }

    // Shows the loaded ad; it is used up then
    public void a() {
        if (!a.e.loaded) {
            return;
        }
        a.e.loaded = false;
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
