// Stands in for the system MediaStore video provider (authority "media"): answers queries on
// MediaStore.Video.Media.EXTERNAL_CONTENT_URI from the video files found under external storage.
// Register with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {

    public static final String[] COLUMNS = {"_id", "_data", "title", "_display_name", "bucket_display_name",
            "bucket_id", "duration", "_size", "date_modified", "resolution", "mime_type"};
    private static final List<String> EXTENSIONS = Arrays.asList("mp4", "mkv", "3gp", "webm", "avi", "mov");
    private static final Pattern SELECTION = Pattern.compile("\\s*(\\w+)\\s*=\\s*\\?\\s*");
    private static final Pattern SORT = Pattern.compile("\\s*(\\w+)(?:\\s+(ASC|DESC))?\\s*", Pattern.CASE_INSENSITIVE);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3 || !segments.get(1).equals("video") || !segments.get(2).equals("media")) {
            // Uris outside video/media give null here, while MediaStore also answers its other
            // media tables.
            return null;
        }
        List<Object[]> rows = rows();
        if (segments.size() > 3) {
            String id = segments.get(3);
            rows.removeIf(r -> !String.valueOf(r[0]).equals(id));
        }
        // Only a single "column = ?" clause is applied, comparing the first argument as a string;
        // any other selection is ignored, where MediaStore applies it as SQL.
        Matcher sel = selection == null ? null : SELECTION.matcher(selection);
        if (sel != null && sel.matches() && selectionArgs != null && selectionArgs.length > 0) {
            int col = Arrays.asList(COLUMNS).indexOf(sel.group(1));
            String arg = selectionArgs[0];
            rows.removeIf(r -> col < 0 || r[col] == null || !String.valueOf(r[col]).equals(arg));
        }
        // Only one sort column is honoured; an unmatched sort or unknown column leaves rows in
        // path order, where MediaStore applies the full ORDER BY.
        Matcher sort = sortOrder == null ? null : SORT.matcher(sortOrder);
        if (sort != null && sort.matches()) {
            int col = Arrays.asList(COLUMNS).indexOf(sort.group(1));
            if (col >= 0) {
                Comparator<Object[]> cmp = (a, b) -> compare(a[col], b[col]);
                boolean desc = sort.group(2) != null && sort.group(2).equalsIgnoreCase("DESC");
                rows.sort(desc ? cmp.reversed() : cmp);
            }
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] r : rows) {
            Object[] out = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                int col = Arrays.asList(COLUMNS).indexOf(columns[i]);
                out[i] = col < 0 ? null : r[col];
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return a.toString().compareTo(b.toString());
    }

    /** One row per video file under external storage, ordered by path; _id counts from 1. */
    private static List<Object[]> rows() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        files.sort(Comparator.comparing(File::getAbsolutePath));
        List<Object[]> rows = new ArrayList<>();
        long id = 1;
        for (File f : files) {
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            File parent = f.getParentFile();
            // The resolution column is always null here, where MediaStore fills it from the
            // scanned file.
            rows.add(new Object[]{
                    id++,
                    f.getAbsolutePath(),
                    name.substring(0, dot),
                    name,
                    parent.getName(),
                    (long) parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode(),
                    duration(f),
                    f.length(),
                    f.lastModified() / 1000,
                    null,
                    mimeType(name.substring(dot + 1).toLowerCase(Locale.ROOT))});
        }
        return rows;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, out);
            } else {
                String name = f.getName().toLowerCase(Locale.ROOT);
                int dot = name.lastIndexOf('.');
                if (dot > 0 && EXTENSIONS.contains(name.substring(dot + 1))) {
                    out.add(f);
                }
            }
        }
    }

    /** The duration in ms, or null, as MediaStore leaves it, when the file has none that can be read. */
    private static Long duration(File f) {
        try (InputStream in = new FileInputStream(f)) {
            long ms = VideoFiles.durationMs(in);
            return ms < 0 ? null : ms;
        } catch (Exception e) {
            return null;
        }
    }

    private static String mimeType(String ext) {
        switch (ext) {
            case "mkv":
                return "video/x-matroska";
            case "3gp":
                return "video/3gpp";
            case "webm":
                return "video/webm";
            case "avi":
                return "video/avi";
            case "mov":
                return "video/quicktime";
            default:
                return "video/mp4";
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are refused here, while MediaStore accepts inserts, updates and deletes.
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
