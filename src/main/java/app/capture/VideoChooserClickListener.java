/*
 * Opens a VideoChooserDialog when AppUtils.canShowDialog allows it for the dialog's tag, and wires
 * the pick to VideoChooserCallback. It may show an interstitial ad whether or not the dialog
 * opened.
 */
package app.capture;

import android.view.View;

import base.filechooser.ui.VideoChooserDialog;

import com.pelvitec.mapcamera.MainActivity;

import lib.common.utils.AppUtils;

public class VideoChooserClickListener implements View.OnClickListener {
    public final CameraMenuClickListener owner;

    public VideoChooserClickListener(CameraMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The class's simple name serves as the tag for both the check and show.
        if (AppUtils.canShowDialog(owner.activity.getSupportFragmentManager(), VideoChooserDialog.class.getSimpleName())) {
            VideoChooserDialog dialog = new VideoChooserDialog(new VideoChooserCallback(this));
            dialog.show(owner.activity.getSupportFragmentManager(), VideoChooserDialog.class.getSimpleName());
        }

        MainActivity.maybeShowInterstitialAd(owner.activity);
    }
}
