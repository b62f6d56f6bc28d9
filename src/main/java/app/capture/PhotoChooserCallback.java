/*
 * Receives the file picked in the photo chooser and passes it to MainActivity.copyFileToGallery,
 * reaching the activity through the owning click listeners.
 */
package app.capture;

import base.listener.chooser.OnPhotoChosenListener;

import com.pelvitec.mapcamera.MainActivity;

import java.io.File;

public class PhotoChooserCallback implements OnPhotoChosenListener {
    public final PhotoChooserClickListener owner;

    public PhotoChooserCallback(PhotoChooserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFolderSelected(File file) {
        MainActivity.copyFileToGallery(owner.owner.activity, file);
    }
}
