/*
 * Builds one ViewPager page per MediaItem from a shared list, inflating a layout that holds a
 * zoomable image view and a play icon. Type 1 items are decoded as bitmaps on a background thread,
 * and a placeholder shows until the result is posted back on the UI thread. Any other type gets a
 * thumbnail through VideoLoader and a visible play icon. A tap opens an image viewer dialog, which
 * passes positions back through the supplied callback, or a preview dialog for other types. The
 * list is held by reference, so getCount follows changes made to it elsewhere.
 */
package app.map.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.common.listener.PositionCallback;
import app.ui.loader.VideoLoader;
import app.ui.preview.PreviewActivity;
import app.common.preview.viewer.ImageViewerDialog;
import app.map.pager.model.MediaItem;

import lib.common.utils.AppUtils;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.desasdk.view.PinchImageView;
import com.pelvitec.mapcamera.R;

import java.io.File;
import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final LayoutInflater inflater;
    public final FragmentManager fragmentManager;
    public final ArrayList<MediaItem> items;

    public final PositionCallback listener;

    public MediaPagerAdapter(Activity activity, FragmentManager fragmentManager, ArrayList<MediaItem> items, PositionCallback listener) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentManager = fragmentManager;
        this.items = items;

        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view itself as the key, so comparing by identity
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View layout = inflater.inflate(R.layout.item_media_gps, container, false);
        final PinchImageView iv = (PinchImageView) layout.findViewById(R.id.iv);
        final ImageView ivPlay = (ImageView) layout.findViewById(R.id.iv_play);

        final MediaItem item = items.get(position);
        // Only type 1 is handled as a still image; every other value takes the video branch.
        if (item.type == 1) {
            ivPlay.setVisibility(View.GONE);

            // This placeholder stays visible until the background decode finishes.
            iv.setImageResource(R.drawable.ic_xxl_clock_gray_padding_20);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoding runs off the UI thread, and the display size taken from the
                    // activity is passed to the loader.
                    final Bitmap bitmap = AppUtils.loadBitmap(item.url, AppUtils.getDisplaySize(activity));
                    // Views may only be changed on the UI thread, so the result is posted back
                    // through runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null bitmap means loading failed. The broken-link icon is shown
                            // and no click handler is attached, so tapping does nothing.
                            if (bitmap != null) {
                                iv.setImageBitmap(bitmap);

                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog opens only when canShowDialog allows it for
                                        // this tag, which is the same tag it is shown under.
                                        if (AppUtils.canShowDialog(fragmentManager, ImageViewerDialog.class.getSimpleName())) {
                                            // The viewer receives this page's position, and any
                                            // position it reports is forwarded unchanged to the
                                            // adapter's callback.
                                            new ImageViewerDialog(new File(item.url), position, new PositionCallback() {
                                                @Override
                                                public void onPosition(int id) {
                                                    listener.onPosition(id);
                                                }
                                            }).show(fragmentManager, ImageViewerDialog.class.getSimpleName());
                                        }
                                    }
                                });
                            } else {
                                iv.setImageResource(R.drawable.ic_xxl_link_broken_gray_padding_20);
                            }
                        }
                    });
                }
            }).start();
        } else {
            // VideoLoader runs on its own thread with the thumbnail path derived from the url, the
            // url itself and the target view.
            new Thread(new VideoLoader(activity, AppUtils.getThumbnailPath(item.url), item.url, iv)).start();
            ivPlay.setVisibility(View.VISIBLE);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.canShowDialog(fragmentManager, PreviewActivity.class.getSimpleName())) {
                        // PreviewActivity is shown here as a dialog through the fragment manager,
                        // tagged with its simple class name.
                        new PreviewActivity(item.url).show(fragmentManager, PreviewActivity.class.getSimpleName());
                    }
                }
            });
        }
        // The page must be attached to the container before it is returned, since the pager does
        // not add it itself.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of item_media_gps to be a RelativeLayout; otherwise a
        // ClassCastException is thrown.
        container.removeView((RelativeLayout) object);
    }
}
