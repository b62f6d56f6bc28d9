/*
 * Builds a plain full-screen Dialog from dialog_image_viewer and loads the file into the pinch
 * view at the display size through AppUtils. The file, position and callback are fixed at
 * construction. A tap on the delete icon removes the file, then passes the stored position so the
 * caller can drop that row, then dismisses the viewer.
 */
package app.common.preview.viewer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.common.listener.PositionCallback;
import lib.common.utils.AppUtils;

import com.desasdk.view.PinchImageView;
import com.pelvitec.mapcamera.R;

import java.io.File;

/**
 * Shows an image full screen in a zoomable view. Its delete action deletes the file, reports the
 * item's position through the callback and closes the viewer.
 */
public class ImageViewerDialog extends DialogFragment {

    public final File file;
    public final int position;
    public final PositionCallback callback;

    public ImageViewerDialog(File file, int position, PositionCallback callback) {
        this.file = file;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // The black full-screen theme has no title bar, so the image gets the whole screen.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_viewer);
        PinchImageView imageView = dialog.findViewById(R.id.iv);
        AppUtils.loadImage(activity, AppUtils.getDisplaySize(activity), null, file.getPath(), imageView);

        dialog.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file.delete();
                callback.onPosition(position);
                dismiss();
            }
        });
        return dialog;
    }
}
