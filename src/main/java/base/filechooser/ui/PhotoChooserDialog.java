/*
 * Passes the listener to the shared chooser, then switches its selectionMode to
 * SELECTION_MODE_IMAGE; all other behaviour comes from FileChooserFragment.
 */
package base.filechooser.ui;

import base.listener.chooser.OnPhotoChosenListener;
import filechooser.ui.FileChooserFragment;

// The file chooser in image mode: only a decodable image can be selected.
public class PhotoChooserDialog extends FileChooserFragment {
    public PhotoChooserDialog(OnPhotoChosenListener listener) {
        super(listener);
        selectionMode = SELECTION_MODE_IMAGE;
    }
}
