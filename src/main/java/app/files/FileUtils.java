/*
 * Derives a name without its extension for a content Uri. It queries the resolver's _display_name
 * column and, if that yields null, falls back to the Uri's last path segment. The cursor travels
 * in a cursor-and-column pair so it is read and closed in one place.
 */
package app.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class FileUtils {

    public static String getFileName(Context context, Uri uri) {
        String fileName = queryDisplayName(context, uri);
        if (fileName == null) {
            String path = uri.getLastPathSegment();
            // Keeps the text after the last colon, e.g. "primary:Docs/a.pdf" gives "Docs/a.pdf";
            // with no colon the whole segment stays.
            fileName = path.substring(path.lastIndexOf(":") + 1);
        }
        int lastDotIndex = fileName.lastIndexOf(".");
        // Only the last extension is removed, e.g. "report.v2.pdf" becomes "report.v2"; a name
        // with no dot is returned whole.
        return fileName.substring(0, lastDotIndex < 0 ? fileName.length() : lastDotIndex);
    }

    public static String queryDisplayName(Context context, Uri uri) {
        CursorColumn cursorColumn;
        found:
        {
            try {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // Only this path leaves the cursor open. An empty cursor or any
                            // failure either closes it or never had one, and the resulting null
                            // cursor makes the method return null.
                            cursorColumn = new CursorColumn(cursor, cursor.getColumnIndexOrThrow("_display_name"));
                            break found;
                        }
                        cursor.close();
                    } catch (Exception e) {
                        cursor.close();
                        cursorColumn = new CursorColumn(null, 0);
                        break found;
                    }
                }
                cursorColumn = new CursorColumn(null, 0);
            } catch (Exception e) {
                cursorColumn = new CursorColumn(null, 0);
            }
        }
        Cursor cursor2 = cursorColumn.cursor;
        String str = null;
        if (cursor2 != null && !cursor2.isClosed()) {
            int columnIndex = cursorColumn.columnIndex;
            if (columnIndex >= 0) {
                str = cursor2.getString(columnIndex);
            }
            cursor2.close();
        }
        return str;
    }

    public static final class CursorColumn {
        public final Cursor cursor;
        public final int columnIndex;

        public CursorColumn(Cursor cursor, int i) {

            this.cursor = cursor;
            this.columnIndex = i;
        }
    }
}
