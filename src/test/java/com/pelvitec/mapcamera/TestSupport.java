/*
 * Shared helpers for the Robolectric tests, all working through the shadow application. They grant
 * permissions, start MainActivity, seed image files and rows in the media table, simulate a GPS
 * fix, and find and tap text in dialogs. Tests call the seeding helpers before start. They call
 * settle after anything that hands work to other threads, because the activity's results only
 * appear once posted back to the main looper.
 */
package com.pelvitec.mapcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.map.db.MediaDbHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shared steps of the tests: permissions, the start, stored captures and a location fix. */
public final class TestSupport {

    /**
     * No instances; the class only holds static helpers.
     */
    private TestSupport() {}

    public static void grantAll() {
        // Granted on the application, so every later check through Context.checkPermission sees
        // these permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Starts MainActivity as the launcher does and lets its posted work finish. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper while worker threads finish and post back. */
    public static void settle() {
        // Fifteen rounds of running due main-looper tasks and sleeping 20 ms give worker threads
        // about 300 ms to post back. Work that takes longer is not waited for.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File mediaFolder() {
        // The folder under public Downloads where the tests seed media. mkdirs creates it when
        // missing, and its result is not checked.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "GPSMapCamera");
        folder.mkdirs();
        return folder;
    }

    /** Writes a real 40x30 PNG. */
    public static File image(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first decode loads the native graphics classes; on a worker thread the host can't.
        BitmapFactory.decodeFile(file.getPath());
        return file;
    }

    public static void addMedia(Context context, int type, String path, String place, double lat, double lon) {
        // A new helper for each row, so rows can be added before the activity exists; the insert
        // result is not checked.
        MediaDbHelper helper = new MediaDbHelper(context);
        ContentValues values = new ContentValues();
        // Type 1 marks an image and type 2 a video, as the tests use them.
        values.put("type", type);
        values.put("url", path);
        values.put("locationName", place);
        values.put("locationLat", lat);
        values.put("locationLon", lon);
        helper.getWritableDatabase().insert("media", null, values);
        helper.close();
    }

    /** Turns the GPS provider on with a last known fix there. */
    public static void location(double lat, double lon) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled first, so a test that switched GPS off gets it back together
        // with the fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Accuracy and time are set so the fix is complete and current.
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** The first shown TextView under root whose text is the given one, or null. */
    public static TextView text(View root, String text) {
        // Searches depth first, testing the root before its children; only exact, shown text
        // matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text under root (or its nearest parent with a click listener), then settles. */
    public static void tap(View root, String label) {
        View view = text(root, label);
        if (view == null) {
            throw new AssertionError("not shown: " + label);
        }
        // Labels often sit inside a clickable row, so the click goes to the nearest ancestor with
        // a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Settles afterwards, so the click's posted work and any dialog it opens are done before
        // the caller checks.
        view.performClick();
        settle();
    }

    public static void tap(Dialog dialog, String label) {
        // Searches the dialog's whole window through its decor view.
        tap(dialog.getWindow().getDecorView(), label);
    }

    public static Dialog lastDialog() {
        // Robolectric's most recently shown dialog, or null when none was shown.
        return ShadowDialog.getLatestDialog();
    }
}
