package b.d.b;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.core.util.FileUtils;
import app.ui.loader.VideoLoader;
import lib.common.utils.AppUtils;

import com.pelvitec.mapcamera.R;

import java.io.File;

/**
 * The app's utility facade (all static). Members with a named twin in AppUtils delegate to it;
 * the others hold their own plain behaviour.
 */
public class b_2 {

    // ---- checks

    public static void a(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    public static void a(Object reference) {
        AppUtils.checkNotNull(reference);
    }

    // ---- preferences

    public static boolean a(Activity activity, String key, boolean def) {
        return AppUtils.getBoolean(activity, key, def);
    }

    public static void c(Activity activity, String key, int value) {
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putInt(key, value).apply();
    }

    /** APP_THEME, 0 on the first run. */
    public static int f(Context context) {
        return AppUtils.getAppTheme(context);
    }

    /** APP_COLOR. */
    public static int b(Context context) {
        return AppUtils.getAppColor(context);
    }

    public static boolean m(Context context) {
        return AppUtils.isLightTheme(context);
    }

    /** FULL_SCREEN. */
    public static boolean j(Context context) {
        return AppUtils.getBoolean(context, "FULL_SCREEN", false);
    }

    /** SAVED_LOCATION, the media folder. */
    public static String g(Context context) {
        return AppUtils.getMediaFolder(context);
    }

    // ---- theme

    public static int b(Context context, int colorRes) {
        return AppUtils.getColor(context, colorRes);
    }

    public static void a(Context context, View view) {
        AppUtils.applyTheme(context, view);
    }

    public static void a(Context context, TextView textView) {
        AppUtils.applyTheme(context, textView);
    }

    public static void a(Context context, ImageView imageView) {
        AppUtils.applyIconTheme(context, imageView);
    }

    /** A header bar takes the container background. */
    public static void b(Activity activity, View header) {
        AppUtils.applyTheme(activity, header);
    }

    public static void b(Activity activity, ImageView imageView) {
        AppUtils.tintEmptyView(activity, imageView);
    }

    public static void b(Activity activity, TextView textView) {
        AppUtils.applySecondaryTextTheme(activity, textView);
    }

    /** Divider lines: border or border_dark. */
    public static void c(Context context, View line) {
        line.setBackgroundColor(AppUtils.getColor(context, AppUtils.isLightTheme(context) ? R.color.border : R.color.border_dark));
    }

    // ---- views, dialogs, messages

    public static void b(View view) {
        AppUtils.animateClick(view);
    }

    public static void a(Activity activity, ImageView imageView, int animRes) {
        AppUtils.startAnimation(activity, imageView, animRes);
    }

    public static Dialog a(Activity activity, int styleRes) {
        Dialog dialog = new Dialog(activity, styleRes);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public static void a(Activity activity, String message) {
        AppUtils.showToast(activity, message);
    }

    public static void c(Activity activity, String message) {
        AppUtils.showToast(activity, message);
    }

    public static boolean a(b.g.a.j manager, String tag) {
        return AppUtils.canShowDialog(manager, tag);
    }

    public static void a(Activity activity, FrameLayout container) {
        AppUtils.loadAd(activity, container);
    }

    public static void i(Context context) {
        // The ads SDK placeholder has nothing to initialise.
    }

    public static String e(Context context) {
        return context.getString(R.string.app_name);
    }

    public static void e(String message, Throwable error) {
        Log.e("MapCamera", message, error);
    }

    public static int h(Context context) {
        return AppUtils.getDisplaySize(context);
    }

    /** A location permission (fine or coarse) is granted. */
    public static boolean d(Context context) {
        return context.checkPermission("android.permission.ACCESS_FINE_LOCATION", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission("android.permission.ACCESS_COARSE_LOCATION", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- files and images

    public static Bitmap a(String path, int maxSize) {
        return AppUtils.loadBitmap(path, maxSize);
    }

    /** A frame of the video, scaled so that its longer side is at most size; null when none. */
    public static Bitmap a(Activity activity, String path, int size) {
        Bitmap frame = VideoLoader.frame(path);
        if (frame == null) {
            return null;
        }
        int longer = Math.max(frame.getWidth(), frame.getHeight());
        if (size <= 0 || longer <= size) {
            return frame;
        }
        return Bitmap.createScaledBitmap(frame, frame.getWidth() * size / longer, frame.getHeight() * size / longer, true);
    }

    public static String d(String path) {
        return AppUtils.getThumbnailPath(path);
    }

    public static void c(Activity activity, File file) {
        AppUtils.showFileInfo(activity, file);
    }

    public static void b(File file) {
        file.delete();
    }

    /** Drops the file's row from the MediaStore. */
    public static void a(Context context, File file) {
        try {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[] { file.getPath() });
        } catch (SecurityException e) {
            // The media store refuses rows of files the app doesn't own
            e.printStackTrace();
        }
    }

    /** Shares the file through the app's FileProvider in a chooser. */
    public static void b(Activity activity, File file) {
        Uri uri = FileProvider.a(activity, "com.pelvitec.mapcamera.fileprovider").a(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(FileUtils.getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
