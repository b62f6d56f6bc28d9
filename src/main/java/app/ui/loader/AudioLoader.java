/*
 * Keeps the parent's cache lookup, save and hand-off to the UI thread, and only changes how a
 * missing thumbnail is made: it decodes the picture stored in the audio file's metadata instead of
 * taking a video frame.
 */
package app.ui.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

/**
 * Sets the thumbnail of an audio file: the one saved at thumbPath if it exists, else the picture
 * embedded in the file, which is then saved there. Nothing is set when the file has no picture.
 */
public class AudioLoader extends VideoLoader {

    public AudioLoader(Activity activity, String thumbPath, String path, ImageView imageView) {
        super(activity, thumbPath, path, imageView);
    }

    @Override
    protected Bitmap make() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            // A file without an embedded picture gives null, which run() treats as no thumbnail;
            // decodeByteArray also returns null for bytes it cannot decode.
            return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (RuntimeException e) {
            // A path the retriever cannot open throws a RuntimeException; returning null here
            // makes it look like a file with no picture.
            return null;
        } finally {
            release(retriever);
        }
    }
}
