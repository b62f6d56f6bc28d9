/*
 * Passes the listener to the shared chooser, then switches its selectionMode to
 * SELECTION_MODE_VIDEO; all other behaviour comes from FileChooserFragment.
 */
package base.filechooser.ui;

import base.listener.chooser.OnVideoChosenListener;
import filechooser.ui.FileChooserFragment;

// The file chooser in video mode: only a video file can be selected.
public class VideoChooserDialog extends FileChooserFragment {
    public VideoChooserDialog(OnVideoChosenListener listener) {
        super(listener);
        selectionMode = SELECTION_MODE_VIDEO;
    }
}
