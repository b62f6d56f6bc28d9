// Stand-in for androidx.core.content.FileProvider. Files below the roots named in the provider's
// meta-data android.support.FILE_PROVIDER_PATHS (only external-path entries are read; without any,
// the external storage root is the one root "external") get content://authority/<name>/<path>
// Uris; the provider maps such a Uri back to its file and opens it, so another app can read or
// write it.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {

    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

    private PathStrategy strategy;

    /**
     * Maps files below named roots to content Uris of one authority, and back.
     */
    public static class PathStrategy {
        public final String authority;
        // name -> canonical root folder
        private final LinkedHashMap<String, File> roots = new LinkedHashMap<>();

        PathStrategy(String authority) {
            this.authority = authority;
        }

        void addRoot(String name, File root) {
            // The library throws IllegalArgumentException when the name is empty; this stub stores
            // any name, null included.
            roots.put(name, canonical(root));
        }

        // The content Uri of a file below one of the roots
        public Uri getUriForFile(File file) {
            String path = canonical(file).getPath();
            Map.Entry<String, File> best = null;
            for (Map.Entry<String, File> root : roots.entrySet()) {
                if (isBelow(path, root.getValue()) && (best == null || root.getValue().getPath().length() > best.getValue().getPath().length())) {
                    best = root;
                }
            }
            if (best == null) throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            String rest = path.substring(best.getValue().getPath().length());
            if (rest.startsWith("/")) rest = rest.substring(1);
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath("/" + Uri.encode(best.getKey()) + "/" + Uri.encode(rest, "/")).build();
        }

        // The file a content Uri of this authority names
        File file(Uri uri) {
            String path = uri.getEncodedPath();
            int split = path.indexOf('/', 1);
            String name = Uri.decode(split < 0 ? path.substring(1) : path.substring(1, split));
            String rest = split < 0 ? "" : Uri.decode(path.substring(split + 1));
            File root = roots.get(name);
            if (root == null) throw new IllegalArgumentException("Unable to find configured root for " + uri);
            File file = canonical(new File(root, rest));
            if (!isBelow(file.getPath(), root)) throw new SecurityException("Resolved path jumped beyond configured root");
            return file;
        }

        private static boolean isBelow(String path, File root) {
            return path.equals(root.getPath()) || path.startsWith(root.getPath().endsWith("/") ? root.getPath() : root.getPath() + "/");
        }

        private static File canonical(File file) {
            try {
                return file.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
            }
        }
    }

    // The external storage root as the public folders (Download, ...) are built on it; on a device
    // this is getExternalStorageDirectory(), under Robolectric the two differ
    private static File externalRoot() {
        return Environment.getExternalStoragePublicDirectory("");
    }

    // The path strategy of the provider with this authority
    public static PathStrategy getPathStrategy(Context context, String authority) {
        // The library keeps one strategy per authority in a static cache, while this stub builds a
        // new one and parses the meta-data again on every call.
        PathStrategy strategy = new PathStrategy(authority);
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        XmlResourceParser in = info == null ? null : info.loadXmlMetaData(pm, META_DATA_FILE_PROVIDER_PATHS);
        if (in != null) {
            try {
                int type;
                while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.START_TAG && "external-path".equals(in.getName())) {
                        String name = in.getAttributeValue(null, "name");
                        String path = in.getAttributeValue(null, "path");
                        strategy.addRoot(name, new File(externalRoot(), path == null ? "" : path));
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS + " meta-data", e);
            } finally {
                in.close();
            }
        }
        // The library throws IllegalArgumentException when the paths meta-data is missing, where
        // this stub falls back to the external root.
        if (strategy.roots.isEmpty()) strategy.addRoot("external", externalRoot());
        return strategy;
    }

    private File fileFor(Uri uri) {
        if (strategy == null) strategy = getPathStrategy(getContext(), uri.getAuthority());
        return strategy.file(uri);
    }

    /**
     * The library checks in attachInfo that the provider is not exported and grants Uri
     * permissions, and throws SecurityException otherwise; this stub checks neither.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    // Name and size of the file
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        if (projection == null) projection = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
        ArrayList<String> columns = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        for (String column : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                columns.add(column);
                values.add(file.getName());
            } else if (OpenableColumns.SIZE.equals(column)) {
                columns.add(column);
                values.add(file.length());
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]), 1);
        cursor.addRow(values.toArray());
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The library looks the extension up in MimeTypeMap; this stub asks URLConnection's name
        // table, which can give another type, or none, for the same name.
        String type = URLConnection.guessContentTypeFromName(fileFor(uri).getName());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileFor(uri).delete() ? 1 : 0;
    }
}
