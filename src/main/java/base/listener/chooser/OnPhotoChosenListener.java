package base.listener.chooser;

import app.core.listener.FileSelectListener;

// Receives the photo chosen in PhotoChooserDialog.
public interface OnPhotoChosenListener extends FileSelectListener {
}
