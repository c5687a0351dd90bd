/*
 * Reads and updates rows of the LocalFiles table in the recent-files database through one shared
 * instance. getInstance opens the writable database on first use. findByUri selects by URI with
 * the column list, and fromCursor maps the first row to a RecentFile. The two update methods
 * change one column of the row with a given id inside a transaction.
 */
package app.recent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

public final class RecentFilesDao {

    public static RecentFilesDao instance;

    /**
     * The context is used only on the first call; later calls return the cached instance.
     */
    public static RecentFilesDao getInstance(PDFViewActivity context) {
        if (instance == null) {
            RecentFilesDao dao = new RecentFilesDao();
            // fromCursor reads by position, so this order fixes the indexes 0 to 9 it uses.
            dao.recentfilesColumns = new String[]{"_id", "_name", "_size", "_last_view", "_uri", "_last_page_view", "_is_password_protected", "_original_uri", "_last_upload_date", "_upload_id"};
            RecentFilesDbHelper dbHelper = new RecentFilesDbHelper(context);
            dao.database = dbHelper.getWritableDatabase();
            instance = dao;
        }
        return instance;
    }

    public String[] recentfilesColumns;


    public SQLiteDatabase database;

    /**
     * An IllegalStateException from the cursor is reported to Crashlytics and yields null instead
     * of a partly filled file.
     */
    public static RecentFile fromCursor(Cursor cursor) {
        RecentFile file = null;
        try {

            file = new RecentFile(0);


            file.fileId = cursor.getInt(0);
            file.name = cursor.getString(1);


            // the remaining columns are read but not kept
            long maxLenght = cursor.getLong(2);
            long timeInMillis = cursor.getLong(3);
            Date date = new java.util.Date(timeInMillis);


            String uri = cursor.getString(4);

            file.uri = Uri.parse(uri);

            file.lastPageView = cursor.getInt(5);

            if (cursor.getInt(6) != 0) {
                cursor.getInt(6);
            }


            long lastdrivetime = cursor.getLong(8);
            if (lastdrivetime != 0) {
                Date d = new java.util.Date(lastdrivetime);
            }

            String emId = cursor.getString(9);

        } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }


        return file;
    }


    public RecentFile findByUri(String uri) {
        // sqlEscapeString quotes the uri, so it is compared as a string literal.
        String findQuery = "SELECT " + concatenateColumns(this.recentfilesColumns) + " FROM LocalFiles WHERE _uri = " + DatabaseUtils.sqlEscapeString(uri);
        Cursor cursor = database.rawQuery(findQuery, null);
        RecentFile result = null;
        try {
            // With no matching row, moveToFirst returns false and the first getInt throws; the
            // catch below swallows that, so null is returned.
            cursor.moveToFirst();
            result = fromCursor(cursor);
        } catch (Exception e) {

        }
        cursor.close();
        return result;
    }

    /**
     * Joins with commas and cuts the last one, so {"_id","_name"} gives "_id,_name". An empty
     * array makes substring throw.
     */
    private String concatenateColumns(String[] cols) {
        String out = "";
        for (String col : cols) {
            out += (col + ",");
        }
        return out.substring(0, out.length() - 1);
    }

    public void updateLastView(long fileId, Date date) {
        String condition = "_id = " + fileId;
        ContentValues cv = new ContentValues();
        cv.put("_last_view", date.getTime());
        database.beginTransaction();
        database.update("LocalFiles", cv, condition, null);
        // Marking success before endTransaction is what commits the update; without it the change
        // rolls back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public void updatePasswordProtected(long fileId, boolean isPasswordProtected) {
        String condition = "_id = " + fileId;
        ContentValues cv = new ContentValues();
        int _isPasswordProtected = isPasswordProtected ? 1 : 0;
        cv.put("_is_password_protected", _isPasswordProtected);
        database.beginTransaction();
        database.update("LocalFiles", cv, condition, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
