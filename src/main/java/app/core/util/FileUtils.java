/*
 * Static helpers with no state. They offer two string emptiness tests and the external storage
 * root. They also give facts about a file, some derived from its name (MIME guess, extension) and
 * one from the file itself (modified date).
 */
package app.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File and text helpers. Types are decided from the file name, so a file that is not there yet
 * still gets one.
 */
public class FileUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        // Unlike isEmpty, this treats whitespace-only text such as "  " as blank.
        return text == null || text.trim().length() == 0;
    }

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** The MIME type guessed from the name, "*\/*" when unknown; never null. */
    public static String getMimeType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // The wildcard fallback lets callers such as FileListAdapter and isVideo call startsWith
        // without checking for null.
        return type != null ? type : "*/*";
    }

    public static boolean isVideo(Context context, File file) {
        return getMimeType(file).startsWith("video");
    }

    /** The extension in upper case ("JPG"), empty when the name has none. */
    public static String getFileType(File file) {
        String name = file.getName();
        // Uses lastIndexOf, so "a.tar.gz" gives "GZ", and a name ending in a dot gives an empty
        // string.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toUpperCase(Locale.ROOT);
    }

    /** The last-modified date, e.g. "2024-05-01 14:30". */
    public static String getExtraInfo(Context context, File file) {
        // Formats in the default locale and time zone. A missing file has lastModified 0, so it
        // shows the epoch date.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }
}
