package base.listener.chooser;

import app.core.listener.FileSelectListener;

// Receives the video chosen in VideoChooserDialog.
public interface OnVideoChosenListener extends FileSelectListener {
}
