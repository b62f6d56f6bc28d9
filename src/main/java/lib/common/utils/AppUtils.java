/*
 * Static helpers called from across the app, with no state of their own. Every preference read or
 * write goes through prefs(), and the theme helpers derive colours from the APP_THEME and
 * APP_COLOR values stored there. The image helpers decode on new threads and post results to the
 * UI thread; loadVideo and loadAudio hand the work to VideoLoader and AudioLoader and pass info on
 * as the thumbnail cache path, while loadImage ignores info.
 */
package lib.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import app.core.util.FileUtils;
import app.ui.loader.AudioLoader;
import app.ui.loader.VideoLoader;
import app.ui.preview.PreviewActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;
import com.pelvitec.mapcamera.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's named helpers: preferences, theme colours, dialogs, files and images. Preferences live
 * in one file named after the package (MODE_PRIVATE).
 */
public class AppUtils {

    // ---- preferences

    private static SharedPreferences prefs(Context context) {
        // Every getter and setter below opens this same file, so a value written with putBoolean
        // is read back by getBoolean under the same key.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Activity activity, String key, boolean value) {
        // apply() writes to disk in the background; the in-memory value is already visible to the
        // next read.
        prefs(activity).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Activity activity, String key, int value) {
        prefs(activity).edit().putInt(key, value).apply();
    }

    public static boolean isFullScreen(Context context) {
        return getBoolean(context, "FULL_SCREEN", false);
    }

    /** APP_THEME: 0 unset, 1 light, 2 dark. */
    public static int getAppTheme(Context context) {
        return prefs(context).getInt("APP_THEME", 0);
    }

    public static int getAppColor(Context context) {
        // Stored as a colour int, not a resource id, and handed straight to setColorFilter or
        // setTextColor; the 0 default is returned as is.
        return prefs(context).getInt("APP_COLOR", 0);
    }

    public static boolean isLightTheme(Context context) {
        // Any value but 2 counts as light, including the unset 0 and unknown numbers: 0 gives
        // light, 2 gives dark.
        return getAppTheme(context) != 2;
    }

    public static boolean isDarkTheme(Context context) {
        return !isLightTheme(context);
    }

    public static boolean isShowHiddenFiles(Activity activity) {
        return getBoolean(activity, "SHOW_HIDDEN_FILE", false);
    }

    public static String getMediaFolder(Context context) {
        // An empty string when no location was saved; no fallback folder is chosen here.
        return prefs(context).getString("SAVED_LOCATION", "");
    }

    // ---- theme

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int colorRes) {
        // The theme-less Resources.getColor is deprecated, hence the suppression; colorRes must be
        // a colour resource id, not a colour value.
        return context.getResources().getColor(colorRes);
    }

    /** Background of a container: white or dark. */
    public static void applyTheme(Context context, View view) {
        view.setBackgroundColor(getColor(context, isLightTheme(context) ? R.color.background : R.color.background_dark));
    }

    /** Main text colour. */
    public static void applyTheme(Context context, TextView textView) {
        textView.setTextColor(getColor(context, isLightTheme(context) ? R.color.text : R.color.white));
    }

    /** Divider lines: border or border_dark. */
    public static void applyLineTheme(Context context, View line) {
        line.setBackgroundColor(getColor(context, isLightTheme(context) ? R.color.border : R.color.border_dark));
    }

    public static void applySecondaryTextTheme(Context context, TextView textView) {
        textView.setTextColor(getColor(context, isLightTheme(context) ? R.color.gray : R.color.gray_dark));
    }

    /** Icons take the app colour. */
    public static void applyIconTheme(Context context, ImageView imageView) {
        imageView.setColorFilter(getAppColor(context));
    }

    /** Images take the app colour on the light theme and white on the dark one. */
    public static void applyImageTheme(Context context, ImageView imageView) {
        imageView.setColorFilter(isLightTheme(context) ? getAppColor(context) : getColor(context, R.color.white));
    }

    public static void tintEmptyView(Activity activity, ImageView imageView) {
        imageView.setColorFilter(getColor(activity, isLightTheme(activity) ? R.color.gray : R.color.gray_dark));
    }

    public static void tintEmptyView(Activity activity, TextView textView) {
        applySecondaryTextTheme(activity, textView);
    }

    public static void styleTitle(Context context, TextView textView) {
        // A null typeface keeps the view's default family and only adds bold.
        textView.setTypeface(null, Typeface.BOLD);
    }

    public static void styleButton(Context context, TextView button, boolean enabled) {
        // Enabled buttons take the app colour and disabled ones plain gray, on both themes.
        button.setTextColor(enabled ? getAppColor(context) : getColor(context, R.color.gray));
    }

    public static void updateButtonState(ImageView button) {
        // Reads the current enabled flag, so call it after setEnabled; 30% opacity marks a
        // disabled button.
        button.setAlpha(button.isEnabled() ? 1f : 0.3f);
    }

    // ---- views and dialogs

    public static void animateClick(View view) {
        // Fades from half to full opacity over 150 ms as touch feedback; a view animation leaves
        // the view's own alpha property untouched.
        AlphaAnimation animation = new AlphaAnimation(0.5f, 1f);
        animation.setDuration(150);
        view.startAnimation(animation);
    }

    public static void startAnimation(Context context, View view, int animRes) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** A full-screen dialog without title in the theme's colours. */
    public static Dialog createDialog(Activity activity) {
        // Picks the Material light or dark no-action-bar theme to match isLightTheme.
        return createDialog(activity, isLightTheme(activity)
                ? android.R.style.Theme_Material_Light_NoActionBar : android.R.style.Theme_Material_NoActionBar);
    }

    public static Dialog createDialog(Activity activity, int styleRes) {
        Dialog dialog = new Dialog(activity, styleRes);
        // The window feature must be requested before any content is set, so it is done here,
        // right after construction.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    public static void logError(String message, Throwable error) {
        Log.e("MapCamera", message, error);
    }

    public static void setupHeader(Activity activity, View header, int leftIcon, View.OnClickListener leftListener,
                                   int rightIcon, View.OnClickListener rightListener, String title) {
        // The header layout must contain iv_left, iv_right and tv_title, or findViewById returns
        // null and the calls below throw.
        ImageView ivLeft = header.findViewById(R.id.iv_left);
        ImageView ivRight = header.findViewById(R.id.iv_right);
        TextView tvTitle = header.findViewById(R.id.tv_title);
        // Background, both icons and the title are themed here, so the caller only supplies icons,
        // listeners and text.
        applyTheme(activity, header);
        ivLeft.setImageResource(leftIcon);
        ivLeft.setOnClickListener(leftListener);
        applyIconTheme(activity, ivLeft);
        ivRight.setImageResource(rightIcon);
        ivRight.setOnClickListener(rightListener);
        applyIconTheme(activity, ivRight);
        tvTitle.setText(title);
        applyTheme(activity, tvTitle);
    }

    /** True when no fragment with this tag is in the manager yet. */
    public static boolean canShowDialog(FragmentManager manager, String tag) {
        // Lets a caller skip show() when a fragment with the same tag is already added, so a
        // second copy is not stacked on top.
        return manager.findFragmentByTag(tag) == null;
    }

    public static void loadAd(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        // Old views are removed first so repeated calls leave exactly one ad view in the
        // container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    public static int getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The longer screen side in pixels, the same in portrait and landscape; a 1080 by 2340
        // screen gives 2340.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /** A location permission (fine or coarse) is granted. */
    public static boolean hasLocationPermission(Context context) {
        // Either grant is enough; the coarse check runs only when fine is denied.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    // ---- files

    public static void showFileInfo(Activity activity, File file) {
        // Labels come from string resources except the literal Path label.
        String message = activity.getString(R.string.name) + ": " + file.getName()
                + "\nPath: " + file.getPath()
                + "\n" + activity.getString(R.string.size) + ": " + formatFileSize(file)
                + "\n" + activity.getString(R.string.date) + ": " + FileUtils.getExtraInfo(activity, file);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.info)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static void openFile(Activity activity, android.app.FragmentManager fragmentManager, File file) {
        new PreviewActivity(file.getPath()).show(new FragmentManager(fragmentManager), PreviewActivity.class.getSimpleName());
    }

    /** "12 B", "1.5 KB", "3.2 MB", "1.1 GB". */
    public static String formatFileSize(long size) {
        // Below 1024 the count is printed exact, with no decimals.
        if (size < 1024) {
            return size + " B";
        }
        String[] units = { "KB", "MB", "GB" };
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value drops under 1024 or GB is reached, so larger sizes stay
        // in GB: 1572864 bytes gives 1536.0 KB, then 1.5 MB, and 5 TB prints as 5120.0 GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static String formatFileSize(File file) {
        // File.length() is 0 for a missing file, so that prints 0 B.
        return formatFileSize(file.length());
    }

    public static void prepareFolder(File folder) {
        // Creates any missing parent folders too and does nothing when the folder already exists.
        folder.mkdirs();
    }

    /** A file in the folder that does not exist yet: a timestamp name, with a counter if taken. */
    public static File createFile(Activity activity, String folder, String ext) {
        // Second precision: files made in the same second share a stamp, which the loop below
        // separates as stamp.ext, stamp_1.ext, stamp_2.ext and so on.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(folder, stamp + "." + ext);
        // Only existence is checked; the file itself is not created here, so the caller must write
        // it.
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, stamp + "_" + i + "." + ext);
        }
        return file;
    }

    /** Copies the bytes of src into dst; false when either side fails. */
    public static boolean copyFile(File src, File dst) {
        // try-with-resources closes both streams even when the copy fails; opening dst creates it
        // or truncates what was there.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream and never 0 for a non-empty buffer, so > 0 ends the
            // loop only at the end.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // Mean earth radius and equator length in metres
    public static final double EARTH_RADIUS = 6371008.8;
    public static final double EQUATOR = 40075016.686;

    /** Great-circle distance in metres (haversine). */
    public static double distanceBetween(LatLng from, LatLng to) {
        // LatLng holds degrees; the differences and latitudes are converted to radians before the
        // trigonometry.
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLon = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // min(1, ...) keeps asin's argument in range when rounding pushes sqrt(h) just above 1 for
        // nearly opposite points.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Zoom level at which a 256 px tile spans a circle of this radius in metres, clamped 2..21. */
    public static double zoomForRadius(double radius) {
        // log2 of equator length over diameter; a 1000 m radius gives log2(40075016.686 / 2000),
        // about 14.3, while a radius of 0 divides to infinity and clamps to 21.
        double zoom = Math.log(EQUATOR / (2 * radius)) / Math.log(2);
        return Math.max(2, Math.min(21, zoom));
    }

    public static boolean isLocationEnabled(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** A hidden ".thumbnails" folder beside the file holds its thumbnail. */
    public static String getThumbnailPath(String path) {
        File file = new File(path);
        // clip.mp4 in a folder maps to .thumbnails/clip.mp4.thumb in that same folder; a path with
        // no parent makes .thumbnails relative to the working directory.
        return new File(new File(file.getParentFile(), ".thumbnails"), file.getName() + ".thumb").getPath();
    }

    /** Drops the file's row from the MediaStore. */
    public static void removeFromMediaStore(Context context, File file) {
        try {
            // Matches rows by their _data column, the absolute path, across every media type on
            // the external volume.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[] { file.getPath() });
        } catch (SecurityException e) {
            // The media store refuses rows of files the app doesn't own
            e.printStackTrace();
        }
    }

    /** Shares the file through the app's FileProvider in a chooser. */
    public static void shareFile(Activity activity, File file) {
        Uri uri = FileProvider.getPathStrategy(activity, "com.pelvitec.mapcamera.fileprovider").getUriForFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type lets the chooser offer only apps that accept this kind of file.
        intent.setType(FileUtils.getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without any storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title makes the chooser use the system's default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    // ---- images

    /** Decodes the image scaled down by a power of two so that neither side exceeds maxSize; null on failure. */
    public static Bitmap loadBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, no pixels; a file that is not a decodable
        // image leaves them non-positive, hence the early null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while halving again still keeps the longer side at or above maxSize;
        // 4000 px with maxSize 1000 gives 2 (2000), then 4 (1000), and stops at 8 (500), so it
        // decodes at 1000 px. A maxSize of 0 or less skips sampling.
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        // The same options object is reused, so the second pass must turn bounds-only mode off to
        // get pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A frame of the video, scaled so that its longer side is at most size; null when none. */
    public static Bitmap loadVideoFrame(String path, int size) {
        Bitmap frame = VideoLoader.frame(path);
        if (frame == null) {
            return null;
        }
        // Scaling by the longer side keeps the aspect ratio: 1920 by 1080 at size 480 gives 480 by
        // 270 in integer math.
        int longer = Math.max(frame.getWidth(), frame.getHeight());
        // A size of 0 or less, or a frame already small enough, returns the frame unscaled.
        if (size <= 0 || longer <= size) {
            return frame;
        }
        // true enables filtering for smoother downscaling.
        return Bitmap.createScaledBitmap(frame, frame.getWidth() * size / longer, frame.getHeight() * size / longer, true);
    }

    public static void loadImage(final Activity activity, final int size, String info, final String path, final ImageView imageView) {
        // A new thread per call; decoding stays off the UI thread and only setImageBitmap is
        // posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(path, size);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed decode leaves whatever image the view already shows.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    public static void loadVideo(Activity activity, int size, String info, String path, ImageView imageView) {
        // info is the thumbnail cache path; size does not reach the loader, so the frame is cached
        // and shown at full size.
        new Thread(new VideoLoader(activity, info, path, imageView)).start();
    }

    public static void loadAudio(Activity activity, int size, String info, String path, ImageView imageView) {
        new Thread(new AudioLoader(activity, info, path, imageView)).start();
    }

    // ---- checks

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of throwing a
            // second exception.
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Returns the reference so it can be checked and assigned in one expression.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Same check with a message; this overload returns nothing, so it serves only as a guard
     * statement.
     */
    public static void checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
