/*
 * Robolectric tests that drive MainActivity through start-up, its media album, filters, page
 * changes, delete, info, share, clipboard and location display. They check views, database rows,
 * and the map delegate's markers and camera target. Each test first seeds state through
 * TestSupport: permission grants, rows in the media table, image files and a simulated GPS fix. It
 * then starts the activity and calls settle, so background loading posts its results to the main
 * looper before anything is asserted. Captures are expected newest first, titled "Filter
 * (page/total)", with the camera at the mean position of the captures whose files exist.
 */
package com.pelvitec.mapcamera;

import static com.pelvitec.mapcamera.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.map.db.MediaDbHelper;

import com.google.android.gms.maps.internal.MapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * NATIVE graphics mode makes BitmapFactory and Bitmap.compress work on real PNG data, which the
 * album's image files need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /** Decodes once on the test thread: a first native decode on a worker thread aborts the host. */
    private static File img(String name) throws Exception {
        File f = image(mediaFolder(), name);
        BitmapFactory.decodeFile(f.getPath());
        return f;
    }

    /** Three stored image captures: Alpha (10,20), Beta (20,40), Gamma (30,60, newest). */
    private static MainActivity album() throws Exception {
        // Permissions are granted before start, so the activity finds them already held at launch.
        // The first test shows the dialog that appears when they are not.
        grantAll();
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        // Insert order sets age: rows added later count as newer, so Gamma, added last, is
        // expected first in the pager.
        addMedia(c, 1, img("a.png").getPath(), "Alpha", 10, 20);
        addMedia(c, 1, img("b.png").getPath(), "Beta", 20, 40);
        addMedia(c, 1, img("c.png").getPath(), "Gamma", 30, 60);
        return start();
    }

    private static String textOf(TextView v) {
        return v.getText().toString();
    }

    private static void camera(MainActivity a, double lat, double lon) {
        // The camera target is a mean of doubles, so positions are compared to within 1e-6 rather
        // than exactly.
        assertEquals(lat, a.googleMap.delegate.cameraTarget.latitude, 1e-6);
        assertEquals(lon, a.googleMap.delegate.cameraTarget.longitude, 1e-6);
    }

    private static int rows(Context c) {
        // A separate helper on the same context reads the table the activity writes. Closing it
        // afterwards leaves no open handle between assertions.
        MediaDbHelper h = new MediaDbHelper(c);
        int n = (int) android.database.DatabaseUtils.queryNumEntries(h.getReadableDatabase(), "media");
        h.close();
        return n;
    }

    private static void answerPermissions(MainActivity a, int result) {
        // Answers the permission flow the activity starts: first OK on its explanatory dialog,
        // then the intent it started for a result gets back one result code per location
        // permission.
        Dialog d = lastDialog();
        tap(d, "OK");
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        int[] results = new int[a.locationPermissions.length];
        // The result is a PackageManager code, 0 for granted and -1 for denied, and the same code
        // goes to every entry.
        Arrays.fill(results, result);
        // The extras mimic the reply the platform's permission request sends, so the activity's
        // result callback runs as on a device. Only the location permissions are answered.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", a.locationPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // The reply is handled on the main looper, so settle runs it before the dialog is checked
        // to be closed.
        settle();
        assertFalse(d.isShowing());
    }

    @Test
    public void newUserAnswersPermissionDialogThenScreenSetsUp() {
        // Built without start() and without grants, so the permission explanation dialog shows.
        // The app name is passed as the format argument of both expected messages.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        String message = textOf(lastDialog().findViewById(R.id.tv_message));
        assertTrue(message.contains(a.getString(R.string.permission_info_location, "GPS Map Camera")));
        assertTrue(message.contains(a.getString(R.string.permission_info_storage, "GPS Map Camera")));
        // ivLeft has no icon yet: the screen is only set up once the permissions are answered.
        assertNull(a.views.ivLeft.getDrawable());

        // Grants go in before the answer, so later permission checks agree with the granted result
        // code.
        grantAll();
        answerPermissions(a, 0);

        int appColor = a.getColor(R.color.light);
        // The header icon is expected tinted with R.color.light in SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(appColor, PorterDuff.Mode.SRC_ATOP), a.views.ivLeft.getColorFilter());
        assertEquals(R.drawable.ic_menu, shadowOf(a.views.ivLeft.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_plus, shadowOf(a.views.ivRight.getDrawable()).getCreatedFromResId());
        // With no captures the title shows the filter with page and total both zero.
        assertEquals("All (0/0)", textOf(a.views.tvTitle));
        assertEquals(View.VISIBLE, a.views.empty.getVisibility());
        assertTrue(a.views.layoutMax.getHeight() > 0);
        // The map takes half of layoutMax's height by integer division, so a height of 801 would
        // give 400.
        assertEquals(a.views.layoutMax.getHeight() / 2, a.views.layoutMap.getHeight());
    }

    @Test
    public void deniedPermissionsStillSetUpButLeaveLocationUnused() {
        // A fix is on offer, yet with the permissions denied the activity is expected neither to
        // read it nor to show the location block.
        location(48.0, 2.0);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        answerPermissions(a, -1);
        assertEquals("All (0/0)", textOf(a.views.tvTitle));
        assertNull(a.currentLocation);
        assertEquals(View.GONE, a.views.layoutLocationInfo.getVisibility());
    }

    @Test
    public void albumShowsCapturesNewestFirstWithMarkersAndMeanCamera() throws Exception {
        MainActivity a = album();
        assertEquals(3, a.views.viewPager.getAdapter().getCount());
        // c.png, added last, is the newest and comes first.
        assertTrue(a.mediaItems.get(0).url.endsWith("c.png"));
        assertEquals("All (1/3)", textOf(a.views.tvTitle));
        assertEquals("Gamma", textOf(a.views.tvLocation));
        // Whole degrees show without a decimal part, 30 rather than 30.0; the location test shows
        // 48.5 for a fractional value.
        assertEquals("Latitude: 30", textOf(a.views.tvLatitude));
        assertEquals("Longitude: 60", textOf(a.views.tvLongitude));
        assertEquals(View.GONE, a.views.empty.getVisibility());
        MapDelegate map = a.googleMap.delegate;
        assertEquals(3, map.markers.size());
        // One marker per capture: the latitudes 10 + 20 + 30 sum to 60.
        double sum = 0;
        for (MarkerOptions m : map.markers) {
            sum += m.position.latitude;
        }
        assertEquals(60, sum, 1e-6);
        // The camera sits at the mean of the captures, (10+20+30)/3 = 20 and (20+40+60)/3 = 40,
        // not at Gamma's place on the current page.
        camera(a, 20, 40);
    }

    @Test
    public void missingOrEmptyFilesAreDroppedAndLeftOutOfTheMean() throws Exception {
        grantAll();
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        File empty = new File(mediaFolder(), "empty.png");
        // A zero-byte file: present on disk but with no content.
        new FileOutputStream(empty).close();
        // Five rows, of which only Alpha and Beta have real images. Gone and Lost point to files
        // never written, and Empty to the zero-byte one.
        addMedia(c, 1, img("a.png").getPath(), "Alpha", 10, 20);
        addMedia(c, 1, new File(mediaFolder(), "gone.png").getPath(), "Gone", 80, 80);
        addMedia(c, 1, empty.getPath(), "Empty", -50, -50);
        addMedia(c, 1, img("b.png").getPath(), "Beta", 30, 40);
        addMedia(c, 1, new File(mediaFolder(), "lost.png").getPath(), "Lost", 70, 70);
        MainActivity a = start();
        assertEquals(2, a.mediaItems.size());
        // The three broken rows are expected to be deleted from the table, not only hidden from
        // the pager.
        assertEquals(2, rows(a));
        assertEquals(2, a.googleMap.delegate.markers.size());
        // The mean covers the survivors only: (10+30)/2 = 20 and (20+40)/2 = 30. The dropped rows'
        // 80, -50 and 70 would shift it.
        camera(a, 20, 30);
        // Beta, the last survivor inserted, is the newest shown.
        assertEquals("Beta", textOf(a.views.tvLocation));
    }

    @Test
    public void albumWhoseFilesAreAllGoneShowsEmptyAndIgnoresItsIcons() {
        grantAll();
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        // An image row and a video row, both pointing at missing files, so nothing survives
        // loading.
        addMedia(c, 1, new File(mediaFolder(), "gone.png").getPath(), "Gone", 10, 20);
        addMedia(c, 2, new File(mediaFolder(), "lost.mp4").getPath(), "Lost", 30, 40);
        MainActivity a = start();
        assertEquals(0, rows(a));
        assertEquals(View.VISIBLE, a.views.empty.getVisibility());
        assertEquals(View.GONE, a.views.layoutLocationInfo.getVisibility());
        assertEquals("All (0/0)", textOf(a.views.tvTitle));
        // With no capture and no fix, the camera is never moved.
        assertNull(a.googleMap.delegate.cameraTarget);

        // With nothing on the page, the info, share and delete icons are expected to do nothing.
        a.views.ivInfo.performClick();
        a.views.ivShare.performClick();
        a.views.ivDelete.performClick();
        settle();
        // No dialog and no started activity: lastDialog gives null because none was shown in this
        // test.
        assertNull(lastDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void titleSheetFiltersImagesAndVideos() throws Exception {
        grantAll();
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        File video = new File(mediaFolder(), "v.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The 64 bytes keep the video file non-empty, since empty files are dropped; its
            // content is never decoded here.
            out.write(new byte[64]);
        }
        addMedia(c, 1, img("a.png").getPath(), "Alpha", 10, 20);
        addMedia(c, 2, video.getPath(), "Video", 20, 30);
        addMedia(c, 1, img("b.png").getPath(), "Beta", 30, 40);
        MainActivity a = start();

        a.views.layoutTitle.performClick();
        Dialog sheet = lastDialog();
        View root = sheet.getWindow().getDecorView();
        // The sheet disables the filter already in use.
        assertFalse(text(root, "All").isEnabled());
        assertTrue(text(root, "Videos").isEnabled());
        tap(sheet, "Images");
        assertFalse(sheet.isShowing());
        // There are two images, and Beta, the newer, is page 1 of 2.
        assertEquals("Images (1/2)", textOf(a.views.tvTitle));
        assertEquals(2, a.views.viewPager.getAdapter().getCount());
        assertEquals("Beta", textOf(a.views.tvLocation));

        a.views.layoutTitle.performClick();
        sheet = lastDialog();
        assertFalse(text(sheet.getWindow().getDecorView(), "Images").isEnabled());
        tap(sheet, "Videos");
        assertEquals("Videos (1/1)", textOf(a.views.tvTitle));
        assertEquals("Video", textOf(a.views.tvLocation));
        // The one capture left under this filter is the type-2 row, the video.
        assertEquals(2, a.mediaItems.get(0).type);
    }

    @Test
    public void pageChangeUpdatesTitlePlaceAndCamera() throws Exception {
        MainActivity a = album();
        // Page index 1 is the second newest capture, Beta; the title counts from one, hence 2/3.
        a.views.viewPager.setCurrentItem(1);
        settle();
        assertEquals("All (2/3)", textOf(a.views.tvTitle));
        assertEquals("Beta", textOf(a.views.tvLocation));
        assertEquals("Latitude: 20", textOf(a.views.tvLatitude));
        // Beta is stored at (20,40), which is also the album's mean.
        camera(a, 20, 40);
    }

    @Test
    public void deleteAsksThenRemovesFileAndRow() throws Exception {
        MainActivity a = album();
        // Keeps the newest file's path so it can be checked on disk after the delete.
        File newest = new File(a.mediaItems.get(0).url);

        a.views.ivDelete.performClick();
        Dialog confirm = lastDialog();
        assertNotNull(text(confirm.getWindow().getDecorView(), a.getString(R.string.confirm_delete_item)));
        // Cancel must close the dialog and leave both the file and its row in place.
        tap(confirm, "Cancel");
        assertFalse(confirm.isShowing());
        assertTrue(newest.exists());
        assertEquals(3, rows(a));

        a.views.ivDelete.performClick();
        // OK removes the file and its row, and the album reloads: Beta becomes page 1 of 2 with
        // two markers left.
        tap(lastDialog(), "OK");
        assertFalse(newest.exists());
        assertEquals(2, rows(a));
        assertEquals("All (1/2)", textOf(a.views.tvTitle));
        assertEquals("Beta", textOf(a.views.tvLocation));
        assertEquals(2, a.googleMap.delegate.markers.size());
    }

    @Test
    public void infoAndShareActOnTheCurrentPage() throws Exception {
        MainActivity a = album();
        a.views.ivInfo.performClick();
        settle();
        // The info dialog's message is expected to name the file and its folder, the media folder
        // TestSupport writes to.
        String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(info, info.contains("c.png"));
        assertTrue(info, info.contains(mediaFolder().getPath()));

        // Index 2 is the oldest capture, a.png, so share must follow the current page.
        a.views.viewPager.setCurrentItem(2);
        a.views.ivShare.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content URI rather than a file path, and the URI's path
        // still ends with the file name.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.toString(), uri.getPath().endsWith("a.png"));
    }

    @Test
    public void placeAndCoordinatesCopyToClipboard() throws Exception {
        MainActivity a = album();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // A click on the place copies the shown text and confirms with a toast.
        a.views.tvLocation.performClick();
        assertEquals("Gamma", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        // The coordinate views copy their full label, prefix included, not only the number.
        a.views.tvLongitude.performClick();
        assertEquals("Longitude: 60", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyTextCopiesNothing() {
        grantAll();
        // With no captures and no fix, tvLocation holds no text.
        MainActivity a = start();
        a.views.tvLocation.performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the text is empty, nothing is copied and no toast is shown.
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** The host's Geocoder keeps answers per instance; this one answers every instance. */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Static, so every Geocoder instance the activity makes returns this one list; the test
         * sets it before the lookup runs.
         */
        static List<Address> answer = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // The arguments are ignored: every position and every max gets the same answer.
            return answer;
        }
    }

    @Test
    @Config(shadows = Geo.class)
    public void locationFixShowsGeocodedAddressOrUnknown() {
        grantAll();
        // One address whose first line is the place name expected on screen.
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main Street");
        Geo.answer = Collections.singletonList(address);
        location(48.5, 2.5);
        // With no captures, the fix drives both the place text and the camera.
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.views.layoutLocationInfo.getVisibility());
        assertEquals("1 Main Street", textOf(a.views.tvLocation));
        assertEquals("Latitude: 48.5", textOf(a.views.tvLatitude));
        camera(a, 48.5, 2.5);

        // An update once registered; the Geocoder knows nothing there
        Geo.answer = new ArrayList<>();
        // A second simulated fix arrives after start, so the activity is expected to keep
        // listening for updates.
        location(-12.5, 7.5);
        settle();
        // An empty geocoder answer shows "Unknown".
        assertEquals("Unknown", textOf(a.views.tvLocation));
        assertEquals("Longitude: 7.5", textOf(a.views.tvLongitude));
        camera(a, -12.5, 7.5);
    }

    @Test
    public void locationTurnedOnLoadsLastFixButAlbumKeepsItsPlace() throws Exception {
        grantAll();
        LocationManager lm = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS and passive providers both off, no last fix exists when the activity
        // starts.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        MainActivity empty = start();
        assertNull(empty.currentLocation);
        // location() turns GPS back on and simulates a fix, which the running activity is expected
        // to pick up.
        location(5.5, 6.5);
        settle();
        assertEquals(5.5, empty.currentLocation.latitude, 1e-6);
        assertEquals("Unknown", textOf(empty.views.tvLocation));
        camera(empty, 5.5, 6.5);

        // The fix stays in the LocationManager, so a second activity starts with it. The album
        // still sets the place text and keeps the camera at its mean (20,40).
        MainActivity a = album();
        assertEquals(5.5, a.currentLocation.latitude, 1e-6);
        assertEquals("Gamma", textOf(a.views.tvLocation));
        camera(a, 20, 40);
    }
}
