/*
 * Supplies full-screen pages for a ViewPager that steps through media files. It inflates a new
 * page for each position it is asked for and removes the page when the pager drops it. Each page
 * holds a zoomable image, a play button and a GIF view, and the file's MIME type decides which are
 * shown: GIFs go to the GIF view, other images are decoded on a background thread, and video or
 * audio thumbnails come from loaders started on their own threads. The play button opens the file
 * in a PreviewActivity dialog through the given FragmentManager, and the page root view serves as
 * the pager's key object.
 */
package app.ui.adapter;

import com.pelvitec.mapcamera.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import androidx.fragment.app.FragmentManager;

import app.ui.loader.VideoLoader;
import app.ui.loader.AudioLoader;
import app.ui.preview.PreviewActivity;
import app.ui.model.MediaItem;
import app.core.util.FileUtils;
import lib.common.utils.AppUtils;

import com.desasdk.view.GIFView;
import com.desasdk.view.PinchImageView;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {
    public final Activity activity;

    public final LayoutInflater inflater;
    public final ArrayList<MediaItem> items;
    /**
     * Attached to the zoomable image of every page.
     */
    public final View.OnClickListener clickListener;
    /**
     * Attached to the GIF view of every page, which gets touch handling rather than click
     * handling.
     */
    public final View.OnTouchListener touchListener;
    /**
     * Used both to check whether a preview dialog tagged with PreviewActivity's simple name may be
     * shown and to show it.
     */
    public final FragmentManager requestManager;

    public SliderAdapter(Activity activity, ArrayList<MediaItem> items, View.OnClickListener clickListener, View.OnTouchListener touchListener, FragmentManager requestManager) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
        // Obtained once from the activity and reused by every instantiateItem call.
        this.inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.requestManager = requestManager;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public Object instantiateItem(final ViewGroup container, final int position) {
        // inflate
        View contentView = inflater.inflate(R.layout.item_media_slider, container, false);

        // view holder
        PinchImageView pinchImageView = contentView.findViewById(R.id.iv);
        ImageView imageViewPlay = contentView.findViewById(R.id.iv_play);
        GIFView gifView = contentView.findViewById(R.id.GIF_view);

        // on click listener
        pinchImageView.setOnClickListener(clickListener);
        gifView.setOnTouchListener(touchListener);

        // item
        final MediaItem item = items.get(position);

        // mtype
        String mtype = FileUtils.getMimeType(item.file);
        // A file whose MIME type starts with none of image, video or audio loads no content, and
        // all three views keep the visibility the layout gives them.
        if (mtype.startsWith("image")) {
            // gif or image
            if (item.file.getPath().endsWith(".gif")) {
                // Only a path ending in lowercase .gif takes this branch; a path ending in .GIF
                // takes the bitmap branch.
                pinchImageView.setVisibility(View.GONE);
                imageViewPlay.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                gifView.loadGif(item.file.getPath());
            } else {
                pinchImageView.setVisibility(View.VISIBLE);
                imageViewPlay.setVisibility(View.GONE);
                gifView.setVisibility(View.GONE);
                // Shows a placeholder until the background decode below posts its result.
                pinchImageView.setImageResource(R.drawable.ic_xxl_clock_gray_padding_20);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Decoding runs off the UI thread and is bounded by the display size; the
                        // result is posted back with runOnUiThread because views may only be
                        // changed on the UI thread, and a null bitmap shows a broken-link image.
                        final Bitmap bitmap = AppUtils
                                .loadBitmap(item.file.getPath(), AppUtils.getDisplaySize(activity));

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    pinchImageView.setImageBitmap(bitmap);
                                }
                                else {
                                    pinchImageView.setImageResource(R.drawable.ic_xxl_link_broken_gray_padding_20);
                                }
                            }
                        });
                    }
                }).start();
            }
        }
        else if (mtype.startsWith("video")) {
            pinchImageView.setVisibility(View.VISIBLE);
            imageViewPlay.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);

            // load video
            new Thread(new VideoLoader(activity, AppUtils.getThumbnailPath(item.file.getPath()), item.file.getPath(), pinchImageView)).start();

            // play click
            imageViewPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // open video
                    if (AppUtils.canShowDialog(requestManager, PreviewActivity.class.getSimpleName())) {
                        PreviewActivity previewActivity = new PreviewActivity(item.file.getPath());
                        previewActivity.show(requestManager, PreviewActivity.class.getSimpleName());
                    }
                }
            });
        }
        else if (mtype.startsWith("audio")) {
            pinchImageView.setVisibility(View.VISIBLE);
            imageViewPlay.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);

            // Same threading pattern as the video branch, with AudioLoader filling the image view.
            new Thread(new AudioLoader(activity, AppUtils.getThumbnailPath(item.file.getPath()), item.file.getPath(), pinchImageView)).start();

            // play click
            imageViewPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // open audio
                    if (AppUtils.canShowDialog(requestManager, PreviewActivity.class.getSimpleName())) {
                        PreviewActivity previewActivity = new PreviewActivity(item.file.getPath());
                        previewActivity.show(requestManager, PreviewActivity.class.getSimpleName());
                    }
                }
            });
        }

        // The page must be added to the container here; the returned view is the key the pager
        // later passes to isViewFromObject and destroyItem.
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page added in instantiateItem, whose root view was returned as the key.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public int getCount() {
        // Read live from the list, so the pager sees a changed size only after it is notified of
        // the change.
        return items.size();
    }
}
