/*
 * Exercises the header's plus sheet end to end. open() optionally sets a location fix, starts
 * MainActivity and taps the plus icon. Each test then picks an item, plays the camera app or works
 * the in-app file chooser, and checks the media folder, the media table rows, the title and the
 * map markers. capture() returns the pending for-result request and answer() writes to its output
 * Uri and delivers the result, so they are called in that order. Rows come back as type|path
 * strings, with 1 for photos and 2 for videos.
 */
package app.capture;

import static com.pelvitec.mapcamera.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.map.db.MediaDbHelper;
import com.pelvitec.mapcamera.MainActivity;
import com.pelvitec.mapcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The plus menu's capture and import, used as a user does. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    /**
     * Set by open(), and every helper reads it, so open() must come first.
     */
    private MainActivity activity;

    /**
     * The fix is placed before start() so the activity finds it on launch; with locationOn false
     * no fix is set.
     */
    private void open(boolean locationOn) {
        grantAll();
        if (locationOn) {
            location(48.85, 2.35);
        }
        activity = start();
        plus();
    }

    /**
     * The plus icon is the header's right icon; settle() lets the sheet appear so lastDialog()
     * returns it.
     */
    private void plus() {
        activity.views.header.findViewById(R.id.iv_right).performClick();
        settle();
    }

    /**
     * Taps the named sheet item and pops the intent that was started for a result, which is null
     * if the item started nothing.
     */
    private IntentForResult capture(String item) {
        tap(lastDialog(), item);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** What a camera app does: writes the output Uri, then returns. */
    private void answer(IntentForResult request, boolean write, int result) throws IOException {
        // With write false the result still arrives but nothing is written to the output Uri, the
        // case of a camera that returns OK without saving.
        if (write) {
            // "output" is the key of MediaStore.EXTRA_OUTPUT, the Uri a capture intent asks the
            // camera to fill.
            Uri uri = request.intent.getParcelableExtra("output");
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                // A real 40x30 PNG gives the stored file non-empty, decodable content.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // receiveResult routes the result to the activity as the answer to the request that
        // carried this intent.
        shadowOf(activity).receiveResult(request.intent, result, null);
        settle();
    }

    /** "type|url" of the stored rows, newest first. */
    private List<String> rows() {
        // ORDER BY id DESC puts the newest row first; the helper and cursor are closed so rows()
        // can be called repeatedly.
        MediaDbHelper helper = new MediaDbHelper(activity);
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT type, url FROM media ORDER BY id DESC", null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getInt(0) + "|" + cursor.getString(1));
        }
        cursor.close();
        helper.close();
        return rows;
    }

    /**
     * Path a name gets inside the media folder, used both to pre-create clashing names and to
     * check copied files.
     */
    private static File stored(String name) {
        return new File(mediaFolder(), name);
    }

    private String title() {
        return activity.views.tvTitle.getText().toString();
    }

    @Test
    public void plusOffersTheFourItems() {
        open(true);
        View sheet = lastDialog().getWindow().getDecorView();
        for (String item : new String[] { "Take photo", "Record video", "Choose photo", "Choose video" }) {
            assertNotNull(item, text(sheet, item));
        }
    }

    /**
     * The camera is handed a content Uri, not a file Uri. After the answer, exactly one .jpg sits
     * in the media folder, its row has type 1, the title counts 1 of 1 and the map holds one
     * marker.
     */
    @Test
    public void takenPhotoIsStoredAndShown() throws IOException {
        open(true);
        IntentForResult request = capture("Take photo");
        assertEquals(100, request.requestCode);
        assertEquals("android.media.action.IMAGE_CAPTURE", request.intent.getAction());
        Uri uri = request.intent.getParcelableExtra("output");
        assertEquals("content", uri.getScheme());
        answer(request, true, Activity.RESULT_OK);

        // The Uri led into the media folder, which the plus tap prepared, to a new .jpg.
        File[] files = mediaFolder().listFiles(File::isFile);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        assertEquals(List.of("1|" + files[0].getPath()), rows());
        assertEquals("All (1/1)", title());
        assertEquals(1, activity.googleMap.delegate.markers.size());
    }

    @Test
    public void captureNeverTakesAnExistingName() throws IOException {
        // Files already hold the names the coming seconds would give.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        // The format matches the capture file names the test guards against, so 60 files cover
        // every name the next minute could give; the stored row must still be outside this list.
        List<String> taken = new ArrayList<>();
        for (int s = 0; s < 60; s++) {
            // Offsets are whole seconds from now: s = 0 gives the current second and s = 59 the
            // last second of the coming minute.
            File file = stored(format.format(new Date(System.currentTimeMillis() + s * 1000L)) + ".jpg");
            Files.write(file.toPath(), new byte[] { 1 });
            taken.add("1|" + file);
        }
        open(true);
        answer(capture("Take photo"), true, Activity.RESULT_OK);
        assertEquals(1, rows().size());
        assertFalse(taken.contains(rows().get(0)));
    }

    /**
     * A cancelled result and an OK result with nothing written both leave the table empty and
     * mediaItems null.
     */
    @Test
    public void cancelledOrUnwrittenCaptureStoresNothing() throws IOException {
        open(true);
        answer(capture("Take photo"), true, Activity.RESULT_CANCELED);
        // The sheet closed on the first choice, so it is opened again before the second.
        plus();
        answer(capture("Record video"), false, Activity.RESULT_OK);
        assertEquals(List.of(), rows());
        assertNull(activity.mediaItems);
    }

    /**
     * Video capture uses the same request code, 100. The stored row has type 2 and a .mp4 name,
     * and the title picker's Videos filter shows it as 1 of 1.
     */
    @Test
    public void recordedVideoIsStoredAsVideo() throws IOException {
        open(true);
        IntentForResult request = capture("Record video");
        assertEquals(100, request.requestCode);
        assertEquals("android.media.action.VIDEO_CAPTURE", request.intent.getAction());
        answer(request, true, Activity.RESULT_OK);

        File[] files = mediaFolder().listFiles(File::isFile);
        assertTrue(files[0].getName().endsWith(".mp4"));
        assertEquals(List.of("2|" + files[0].getPath()), rows());
        // Tapping the title layout opens the filter picker as the last dialog.
        activity.views.layoutTitle.performClick();
        settle();
        tap(lastDialog(), "Videos");
        assertEquals("Videos (1/1)", title());
    }

    /**
     * The chooser starts at the external storage root, so pic.png is listed at once. Select copies
     * it in under the same name with the same byte length and leaves the source in place.
     */
    @Test
    public void chosenPhotoIsCopiedInAndStored() throws IOException {
        File picture = image(Environment.getExternalStorageDirectory(), "pic.png");
        open(true);
        tap(lastDialog(), "Choose photo");
        tap(lastDialog(), "pic.png");
        tap(lastDialog(), "Select");

        assertEquals(picture.length(), stored("pic.png").length());
        assertTrue(picture.exists());
        assertEquals(List.of("1|" + stored("pic.png").getPath()), rows());
        assertEquals("All (1/1)", title());
    }

    /**
     * After a video has been chosen and stored, a second pass of the video chooser leaves Select
     * disabled while a PNG is picked, so only videos can be taken.
     */
    @Test
    public void videoChooserTakesOnlyVideos() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        image(root, "pic.png");
        Files.write(new File(root, "clip.mp4").toPath(), new byte[] { 1, 2, 3 });
        open(true);
        tap(lastDialog(), "Choose video");
        tap(lastDialog(), "clip.mp4");
        tap(lastDialog(), "Select");
        assertEquals(List.of("2|" + stored("clip.mp4").getPath()), rows());

        plus();
        tap(lastDialog(), "Choose video");
        tap(lastDialog(), "pic.png");
        assertFalse(text(lastDialog().getWindow().getDecorView(), "Select").isEnabled());
    }

    /**
     * The first pass browses into Download and then GPSMapCamera, where mediaFolder() put own.png,
     * and picking that file is refused with a toast. The second pass finds a directory at the
     * target path, so the copy fails, a write-error toast shows and no row is stored.
     */
    @Test
    public void ownFileIsRefusedAndFailedCopyReported() throws IOException {
        // As on a device, Download lies under the storage root where the chooser starts.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        image(mediaFolder(), "own.png");
        image(Environment.getExternalStorageDirectory(), "clash.png");
        // A folder where the copy should go makes the copy fail.
        stored("clash.png").mkdirs();
        open(true);
        tap(lastDialog(), "Choose photo");
        tap(lastDialog(), "Download");
        tap(lastDialog(), "GPSMapCamera");
        tap(lastDialog(), "own.png");
        tap(lastDialog(), "Select");
        assertEquals("You cannot use this file", ShadowToast.getTextOfLatestToast());

        plus();
        tap(lastDialog(), "Choose photo");
        tap(lastDialog(), "clash.png");
        tap(lastDialog(), "Select");
        assertEquals("Cannot write to the storage", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows());
    }

    /**
     * With both gps and network providers off and no fix set, launch asks for the settings
     * resolution through an IntentSender with request code 200, and the plus tap shows no dialog
     * at all.
     */
    @Test
    public void locationOffStartsTheSettingsResolution() {
        ShadowLocationManager manager = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"));
        manager.setProviderEnabled("gps", false);
        manager.setProviderEnabled("network", false);
        open(false);
        assertEquals(200, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertNull(lastDialog());
    }
}
