/*
 * Runs off the UI thread to fill an ImageView with a media thumbnail backed by a file cache. run()
 * first decodes the cached file, falls back to make() when that gives nothing, writes a newly made
 * bitmap back to the cache, and posts only the final bitmap to the UI thread. Subclasses change
 * only make(), while frame() and release() are static so other helpers can reuse them without a
 * loader instance.
 */
package app.ui.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sets the thumbnail of a video file: the one saved at thumbPath if it exists, else a frame of the
 * video, which is then saved there as JPEG. Nothing is set when no thumbnail can be had.
 */
public class VideoLoader implements Runnable {

    public final Activity activity;
    public final String thumbPath, path;
    public final ImageView imageView;

    public VideoLoader(Activity activity, String thumbPath, String path, ImageView imageView) {
        this.activity = activity;
        this.thumbPath = thumbPath;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // A null thumbPath turns caching off entirely; the thumbnail is still made and shown, just
        // never read from or written to disk.
        File thumb = thumbPath == null ? null : new File(thumbPath);
        Bitmap bitmap = null;
        // A missing or empty file has length 0 and is skipped rather than decoded; a non-empty
        // cache that fails to decode also falls through to make().
        if (thumb != null && thumb.length() > 0) {
            bitmap = BitmapFactory.decodeFile(thumbPath);
        }
        if (bitmap == null) {
            bitmap = make();
            // Only a freshly made bitmap is written; a bitmap read from the cache is never saved
            // again.
            if (bitmap != null && thumb != null) {
                save(bitmap, thumb);
            }
        }
        if (bitmap == null) {
            return;
        }
        final Bitmap result = bitmap;
        // setImageBitmap must run on the UI thread, so the result is posted; result is a final
        // copy because the inner class can only capture final locals.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(result);
            }
        });
    }

    /** Makes the thumbnail from the file, or null. This one takes a frame of the video. */
    protected Bitmap make() {
        return frame(path);
    }

    /** A representative frame of the video file, or null when none can be had. */
    public static Bitmap frame(String path) {
        // A new retriever per call, always released in the finally block whether setDataSource or
        // getFrameAtTime succeeds, returns or throws.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(-1); // -1: a representative frame
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    /**
     * Errors from release are swallowed so the finally blocks in make() and frame() never replace
     * their null or bitmap return value with an exception.
     */
    protected static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing to free
        }
    }

    private static void save(Bitmap bitmap, File thumb) {
        // Creates the hidden thumbnail folder on first use; mkdirs does nothing when it already
        // exists.
        thumb.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            // Thumbnails are always saved as JPEG at quality 90, audio ones included; on any
            // failure the half-written file is deleted so no partial cache is left for the next
            // run().
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // an unsaved thumbnail is made again next time
            thumb.delete();
        }
    }
}
