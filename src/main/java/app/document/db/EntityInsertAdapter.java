/*
 * A single insert adapter whose kind, fixed at construction, selects both the SQL returned by
 * createQuery and the way bind maps an entity onto that SQL. Kind 0 writes Page rows into pages, 1
 * writes Dependency rows, 2 writes Preference rows, and any other value writes SystemIdInfo rows.
 * Room calls createQuery to prepare the statement and bind before each insert. The entity passed
 * in must therefore be of the class that kind selects, or the cast in bind throws
 * ClassCastException.
 */
package app.document.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public EntityInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // A pageId of 0 is sent as NULL rather than 0. A nonzero id such as 7 is inserted
                // as is and, through OR REPLACE, replaces any row it conflicts with.
                return "INSERT OR REPLACE INTO `pages` (`pageId`,`originalImageUri`,`croppedImageUri`,`filteredImageUri`,`documentId`,`pageNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 1:
                // OR IGNORE skips a Dependency pair that conflicts with an existing row, whereas
                // the other three queries replace the existing row.
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                Page pageRecord = (Page) entity;
                // Parameter positions follow the column list in the query, from pageId at 1
                // through pageNumber at 6.
                statement.bindLong(1, (long) pageRecord.pageId);
                String str = pageRecord.originalImageUri;
                // Null URIs are bound as SQL NULL, so bindString only ever receives non-null
                // values here.
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = pageRecord.croppedImageUri;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = pageRecord.filteredImageUri;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                statement.bindLong(5, (long) pageRecord.documentId);
                statement.bindLong(6, (long) pageRecord.pageNumber);
                return;
            case 1:
                Dependency dependency = (Dependency) entity;
                String str4 = dependency.getWorkSpecId();
                if (str4 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str4);
                }
                String str5 = dependency.getPrerequisiteId();
                if (str5 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str5);
                }
                return;
            case 2:
                Preference preference = (Preference) entity;
                statement.bindString(1, preference.getKey());
                statement.bindLong(2, preference.getValue());
                return;
            default:
                SystemIdInfo systemIdInfo = (SystemIdInfo) entity;
                String str6 = systemIdInfo.workSpecId;
                if (str6 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str6);
                }
                statement.bindLong(2, (long) systemIdInfo.systemId);
                return;
        }
    }
}
