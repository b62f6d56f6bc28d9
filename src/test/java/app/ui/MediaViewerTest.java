/*
 * Checks how stored media is shown. store() adds rows before start(), and the tests then read the
 * visible ViewPager page, the viewer and player dialog fragments, and MediaAdapter and
 * SliderAdapter bound on their own. Native graphics mode gives real decoded bitmaps, so the 40x30
 * images and 20x10 video frames can be measured. Video frames come from
 * ShadowMediaMetadataRetriever keyed by file path, and the dialogs are found by fragment tag.
 */
package app.ui;

import static com.pelvitec.mapcamera.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.listener.FileItemClickListener;
import app.ui.adapter.MediaAdapter;
import app.ui.adapter.SliderAdapter;
import app.ui.model.MediaItem;
import com.pelvitec.mapcamera.MainActivity;
import com.pelvitec.mapcamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaViewerTest {

    /**
     * Set fresh in setUp after permissions are granted; image(), write() and video() all place
     * their files here.
     */
    File dir;

    @Before
    public void setUp() {
        grantAll();
        dir = mediaFolder();
    }

    /**
     * Two photo rows are stored, and the shown page is the newer one, b.png. Deleting from the
     * viewer removes that file, dismisses the dialog and leaves only a.png in mediaItems.
     */
    @Test
    public void imagePageOpensViewerAndDeleteDropsIt() throws Exception {
        File older = image(dir, "a.png"), newer = image(dir, "b.png");
        store(1, older);
        store(1, newer);
        MainActivity activity = start();
        View page = shownPage(activity).findViewById(R.id.iv);
        assertEquals(40, bitmap(page).getWidth());

        page.performClick();
        settle();
        DialogFragment viewer = fragment(activity, "ImageViewerDialog");
        assertEquals(30, bitmap(viewer.getDialog().findViewById(R.id.iv)).getHeight());
        viewer.getDialog().findViewById(R.id.iv_delete).performClick();
        settle();
        assertFalse(newer.exists());
        assertNull(viewer.getDialog());
        assertEquals(1, activity.mediaItems.size());
        assertEquals(older.getPath(), activity.mediaItems.get(0).url);
    }

    /**
     * A file with no decodable image shows the broken-link drawable, compared pixel for pixel
     * against the same resource rendered in a fresh ImageView. Tapping it opens no viewer.
     */
    @Test
    public void unreadableImageShowsBrokenArt() throws Exception {
        store(1, write("bad.jpg"));
        MainActivity activity = start();
        ImageView page = shownPage(activity).findViewById(R.id.iv);
        ImageView art = new ImageView(activity);
        art.setImageResource(R.drawable.ic_xxl_link_broken_gray_padding_20);
        assertTrue(bitmap(page).sameAs(bitmap(art)));
        page.performClick();
        settle();
        assertNull(fragment(activity, "ImageViewerDialog"));
    }

    /**
     * The video page shows the play icon and the 20-wide frame from the retriever shadow; tapping
     * the image opens the PreviewActivity dialog playing that path.
     */
    @Test
    public void videoPageShowsThumbnailAndOpensPlayer() throws Exception {
        File video = video();
        store(2, video);
        MainActivity activity = start();
        View page = shownPage(activity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play).getVisibility());
        assertEquals(20, bitmap(page.findViewById(R.id.iv)).getWidth());

        page.findViewById(R.id.iv).performClick();
        settle();
        assertPlaying(activity, video);
    }

    /**
     * The first row is a selected PNG with count 3; the second is a video whose info names a
     * thumbnail path.
     */
    @Test
    public void mediaAdapterBindsAndReportsTaps() throws Exception {
        MainActivity activity = start();
        File png = image(dir, "a.png");
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem(png, null));
        // t.jpg does not exist yet; the later length check shows binding wrote the frame there.
        items.add(new MediaItem(video(), new File(dir, "t.jpg").getPath()));
        items.get(0).selected = true;
        items.get(0).count = 3;
        // With true the row shows the count badge; with false, below, it shows the tick instead
        // and hides the count.
        MediaAdapter adapter = new MediaAdapter(activity, items, 100, 8, true);
        final ArrayList<String> events = new ArrayList<>();
        adapter.listener = new FileItemClickListener() {
            public void onItemClick(View v, int position) { events.add("tap " + position); }
            public void onItemLongClick(View v, int position) { events.add("long " + position); }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(adapter);
        settle();
        View first = list.getChildAt(0), second = list.getChildAt(1);

        assertEquals(40, bitmap(first.findViewById(R.id.iv_thumbnail)).getWidth());
        assertEquals(20, bitmap(second.findViewById(R.id.iv_thumbnail)).getWidth());
        assertTrue(new File(items.get(1).info).length() > 0);
        assertEquals("PNG", text(first, R.id.tv_file_type));
        // Small sizes are shown in plain bytes: a file of n bytes reads "n B".
        assertEquals(png.length() + " B", text(first, R.id.tv_file_size));
        assertEquals("3", text(first, R.id.tv_selected));
        assertEquals(View.GONE, second.findViewById(R.id.tv_selected).getVisibility());
        second.performClick();
        first.performLongClick();
        // Only the two gestures are recorded, in order and with their positions.
        assertEquals("[tap 1, long 0]", events.toString());

        list.setAdapter(new MediaAdapter(activity, items, 100, 8, false));
        View icon = list.getChildAt(0);
        assertEquals(View.VISIBLE, icon.findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.GONE, icon.findViewById(R.id.tv_selected).getVisibility());
    }

    /**
     * instantiateItem builds each page directly. The PNG gets a bitmap, the GIF its GIF view, the
     * MP4 a frame with a play icon, and the MP3 a play icon with no image. The play icon of the
     * video page opens the player.
     */
    @Test
    public void sliderPagesByType() throws Exception {
        MainActivity activity = start();
        File video = video();
        ArrayList<MediaItem> items = new ArrayList<>();
        for (File file : new File[] { image(dir, "a.png"), image(dir, "b.gif"), video, write("s.mp3") }) {
            items.add(new MediaItem(file, null));
        }
        SliderAdapter adapter = new SliderAdapter(activity, items, null, null, activity.getSupportFragmentManager());
        FrameLayout pager = new FrameLayout(activity);
        View[] pages = new View[4];
        for (int i = 0; i < 4; i++) {
            pages[i] = (View) adapter.instantiateItem(pager, i);
        }
        settle();

        assertEquals(40, bitmap(pages[0].findViewById(R.id.iv)).getWidth());
        assertEquals(View.VISIBLE, pages[1].findViewById(R.id.GIF_view).getVisibility());
        assertEquals(20, bitmap(pages[2].findViewById(R.id.iv)).getWidth());
        assertEquals(View.VISIBLE, pages[3].findViewById(R.id.iv_play).getVisibility());
        assertNull(((ImageView) pages[3].findViewById(R.id.iv)).getDrawable());

        pages[2].findViewById(R.id.iv_play).performClick();
        settle();
        assertPlaying(activity, video);
    }

    /**
     * Finds the player by the PreviewActivity tag and checks that its VideoView got the path and
     * was started.
     */
    static void assertPlaying(Activity activity, File file) {
        VideoView view = fragment(activity, "PreviewActivity").getDialog().findViewById(R.id.video_view);
        assertEquals(file.getPath(), shadowOf(view).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }

    /**
     * Uses the platform FragmentManager because these are android.app.DialogFragment instances;
     * returns null when no fragment has the tag.
     */
    static DialogFragment fragment(Activity activity, String tag) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Takes the first VISIBLE child of the pager as the shown page, and fails the test if none is
     * visible.
     */
    static View shownPage(MainActivity activity) {
        var pager = activity.views.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Throws ClassCastException, and so fails the test, if the view holds no BitmapDrawable.
     */
    static Bitmap bitmap(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Stores the row through the application context; the trailing "A", 1, 2 are fixed values
     * these tests never check.
     */
    static void store(int type, File file) {
        addMedia(RuntimeEnvironment.getApplication(), type, file.getPath(), "A", 1, 2);
    }

    /**
     * Registers a 20x10 frame for the file's path with the retriever shadow, so thumbnails of this
     * file decode to that size.
     */
    File video() throws Exception {
        File video = write("v.mp4");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        return video;
    }

    /**
     * Three bytes that are not valid image data, used for the unreadable image and the audio file.
     */
    File write(String name) throws Exception {
        File file = new File(dir, name);
        java.nio.file.Files.write(file.toPath(), new byte[] { 1, 2, 3 });
        return file;
    }
}
