package app.capture;

import base.listener.chooser.OnPhotoChosenListener;

/**
 * Callback given to PhotoChooserDialog; keeps the click listener that created it.
 */
public class PhotoChooserCallback implements OnPhotoChosenListener {
    public final PhotoChooserClickListener owner;

    public PhotoChooserCallback(PhotoChooserClickListener owner) {
        this.owner = owner;
    }
}
