/*
 * Creates and migrates the SQLite file recent.db, which holds the tables Files, LocalFiles,
 * Drive_folders and recent_emails. onCreate builds the version 10 schema directly, and onUpgrade
 * brings an older file to the same tables one version step at a time.
 */
package app.recent;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class RecentFilesDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "recent.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files. Each new step needs a
     * matching guarded block there and the same change in onCreate.
     */
    private static final int DATABASE_VERSION = 10;

    public RecentFilesDbHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Runs only when recent.db does not yet exist, so it must produce what all the upgrade steps
     * together produce.
     */
    @Override
    public void onCreate(android.database.sqlite.SQLiteDatabase database) {
        database.execSQL("create table Files("
                + "_id integer primary key autoincrement, "
                + "_name text not null,"
                + "_size integer, "
                + "_last_view integer,"
                + "_last_page_view integer DEFAULT 0,"
                + "_is_password_protected integer DEFAULT 2,"
                + "_uri text,"
                + "_original_uri text,"
                + "_last_upload_date integer, "
                + "_upload_id text);");
        database.execSQL("create table LocalFiles(_id integer primary key autoincrement, "
                + "_name text not null,"
                + "_size integer, "
                + "_last_view integer,"
                + "_last_page_view integer DEFAULT 0,"
                + "_is_password_protected integer DEFAULT 2,"
                + "_uri text,"
                + "_original_uri text,"
                + "_last_upload_date integer, "
                + "_upload_id text);");
        database.execSQL("create table Drive_folders(_id integer primary key autoincrement, "
                + "_name text,"
                + "_drive_id text);");
        database.execSQL("create table recent_emails(_id integer primary key autoincrement, "
                + "_address text,"
                + "_last_access DATE DEFAULT (DATETIME('now')));");
    }

    /**
     * Each block runs when its version lies in (oldVersion, newVersion], in ascending order.
     * Upgrading from 3 to 10 runs the steps for 4, 6, 7, 8, 9 and 10; there is no step for 5.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        if (oldVersion < 2 && newVersion >= 2) {
            db.execSQL("ALTER TABLE Files ADD COLUMN _last_page_view INTEGER DEFAULT 0");
        }
        if (oldVersion < 3 && newVersion >= 3) {
            db.execSQL("ALTER TABLE Files ADD COLUMN _is_password_protected INTEGER DEFAULT 2");
        }
        // LocalFiles is created here with every column, including _last_upload_date and
        // _upload_id.
        if (oldVersion < 4 && newVersion >= 4) {
            db.execSQL("create table LocalFiles(_id integer primary key autoincrement, "
                    + "_name text not null,"
                    + "_size integer, "
                    + "_last_view integer,"
                    + "_last_page_view integer DEFAULT 0,"
                    + "_is_password_protected integer DEFAULT 2,"
                    + "_uri text,"
                    + "_original_uri text,"
                    + "_last_upload_date integer, "
                    + "_upload_id text);");
        }
        if (oldVersion < 6 && newVersion >= 6) {
            db.execSQL("ALTER TABLE Files ADD COLUMN _original_uri text");
        }
        // For a file that was below version 4, LocalFiles already has _last_upload_date, so the
        // second ALTER fails with a duplicate column error and the catch lets the upgrade go on.
        // Files is altered first, so it still gets the column.
        if (oldVersion < 7 && newVersion >= 7) {
            try {
                db.execSQL("ALTER TABLE Files ADD COLUMN _last_upload_date INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE LocalFiles ADD COLUMN _last_upload_date INTEGER DEFAULT 0");
            } catch (android.database.sqlite.SQLiteException e) {
                e.printStackTrace();
            }

        }
        // Caught so that an existing Drive_folders table does not stop the later steps.
        if (oldVersion < 8 && newVersion >= 8) {
            try {
                db.execSQL("create table Drive_folders(_id integer primary key autoincrement, "
                        + "_name text,"
                        + "_drive_id text);");
            } catch (android.database.sqlite.SQLiteException e) {
                e.printStackTrace();
            }

        }

        // Same pattern as step 7: a duplicate _upload_id on LocalFiles is caught after Files has
        // been altered.
        if (oldVersion < 9 && newVersion >= 9) {
            try {
                db.execSQL("ALTER TABLE Files ADD COLUMN _upload_id text");
                db.execSQL("ALTER TABLE LocalFiles ADD COLUMN _upload_id text");
            } catch (android.database.sqlite.SQLiteException e) {
                e.printStackTrace();
            }

        }
        // Adds recent_emails, whose _last_access defaults to the time of insert through
        // DATETIME('now').
        if (oldVersion < 10 && newVersion >= 10) {
            try {
                db.execSQL("create table recent_emails(_id integer primary key autoincrement, "
                        + "_address text,"
                        + "_last_access DATE DEFAULT (DATETIME('now')));");
            } catch (android.database.sqlite.SQLiteException e) {
                e.printStackTrace();
            }

        }

    }
}
