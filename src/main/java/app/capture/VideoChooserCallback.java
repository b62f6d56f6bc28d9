/*
 * Receives the file picked in the video chooser and passes it to MainActivity.copyFileToGallery,
 * reaching the activity through the owning click listeners.
 */
package app.capture;

import base.listener.chooser.OnVideoChosenListener;

import com.pelvitec.mapcamera.MainActivity;

import java.io.File;

public class VideoChooserCallback implements OnVideoChosenListener {
    public final VideoChooserClickListener owner;

    public VideoChooserCallback(VideoChooserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFolderSelected(File file) {
        MainActivity.copyFileToGallery(owner.owner.activity, file);
    }
}
