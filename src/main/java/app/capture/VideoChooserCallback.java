package app.capture;

import base.listener.chooser.OnVideoChosenListener;

/**
 * Callback given to VideoChooserDialog; keeps the click listener that created it.
 */
public class VideoChooserCallback implements OnVideoChosenListener {
    public final VideoChooserClickListener owner;

    public VideoChooserCallback(VideoChooserClickListener owner) {
        this.owner = owner;
    }
}
