/*
 * Copies a file into the media folder under its own name, on whatever thread runs this task. It
 * then switches to the UI thread to either add the new path to the activity or show a storage
 * error toast.
 */
package app.capture;


import com.pelvitec.mapcamera.R;
import com.pelvitec.mapcamera.MainActivity;

import lib.common.utils.AppUtils;

import java.io.File;

public class MediaCopyTask implements Runnable {
    public final MainActivity activity;
    public final File file;

    public MediaCopyTask(MainActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        final File destination = new File(AppUtils.getMediaFolder(this.activity.activity), file.getName());
        final boolean copied = AppUtils.copyFile(file, destination);

        // copied is decided off the UI thread, and only the toast or list update runs on it.
        this.activity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (copied) {
                    MainActivity.addMediaFile(activity, destination.getPath());
                } else {
                    AppUtils.showToast(activity.activity, activity.activity.getString(R.string.error_storage));
                }
            }
        });
    }
}
