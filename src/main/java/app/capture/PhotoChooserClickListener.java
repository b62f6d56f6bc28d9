/*
 * Opens a PhotoChooserDialog when AppUtils.canShowDialog allows it for the dialog's tag, and wires
 * the pick to PhotoChooserCallback. It may show an interstitial ad whether or not the dialog
 * opened.
 */
package app.capture;

import android.view.View;

import base.filechooser.ui.PhotoChooserDialog;

import com.pelvitec.mapcamera.MainActivity;

import lib.common.utils.AppUtils;

public class PhotoChooserClickListener implements View.OnClickListener {
    public final CameraMenuClickListener owner;

    public PhotoChooserClickListener(CameraMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The class's simple name serves as the tag for both the check and show.
        if (AppUtils.canShowDialog(owner.activity.getSupportFragmentManager(), PhotoChooserDialog.class.getSimpleName())) {
            PhotoChooserDialog dialog = new PhotoChooserDialog(new PhotoChooserCallback(this));
            dialog.show(owner.activity.getSupportFragmentManager(), PhotoChooserDialog.class.getSimpleName());
        }

        MainActivity.maybeShowInterstitialAd(owner.activity);
    }
}
