/*
 * Builds the whole dialog in onCreateDialog from the dialog_preview layout, which holds both an
 * image view and a video view. The file's MIME type decides which view stays visible and the other
 * is set to GONE, so only one of them takes up the screen.
 */
package app.ui.preview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import app.core.util.FileUtils;
import lib.common.utils.AppUtils;

import com.pelvitec.mapcamera.R;

import java.io.File;

/**
 * Not an Activity: a full-screen dialog that shows an image file, or plays a video or audio file.
 */
public class PreviewActivity extends DialogFragment {

    public final String path;

    public PreviewActivity(String path) {
        this.path = path;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // A plain Dialog with a framework full-screen theme, so no title bar or status bar
        // surrounds the preview.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_preview);
        ImageView imageView = dialog.findViewById(R.id.iv);
        VideoView videoView = dialog.findViewById(R.id.video_view);

        // Any MIME type not starting with "image" goes to the playback branch.
        if (FileUtils.getMimeType(new File(path)).startsWith("image")) {
            videoView.setVisibility(View.GONE);
            // Decodes on a background thread with the display's longer side as the limit, so a
            // photo much larger than the screen is sampled down by powers of two before it is
            // shown.
            AppUtils.loadImage(activity, AppUtils.getDisplaySize(activity), null, path, imageView);
        } else {
            // video or audio: the VideoView plays both
            imageView.setVisibility(View.GONE);
            videoView.setVideoPath(path);
            // VideoView holds the start request until the file is prepared, so calling it right
            // after setVideoPath is enough.
            videoView.start();
        }
        return dialog;
    }
}
