/*
 * A Room database implementation for two tables, documents and pages, in which each page row
 * references a document and is deleted along with it. createOpenHelper builds the schema on first
 * creation, can check the on-disk schema against the expected definitions, and enables foreign
 * keys on every open. The invalidation tracker watches both tables. Each DAO getter lazily creates
 * one instance that all callers share. clearAllTables empties both tables in a single transaction
 * and then compacts the file.
 */
package com.solmerel.signature.DocumentScanner.database;

import app.document.db.PageDaoImpl;

import app.document.db.DocumentDao;
import app.document.db.DocumentDaoImpl;
import app.document.db.PageDao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Cached DAO instances. They are volatile so that the unlocked null check in the getters sees
     * a fully built object published by another thread.
     */
    public volatile DocumentDaoImpl documentDao;

    public volatile PageDaoImpl pageDao;


    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The two empty maps mean there are no shadow tables and no views; observers are notified
        // by the table names documents and pages.
        return new InvalidationTracker(this, hashMap, hashMap2, "documents", "pages");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // This is schema version 1; RoomOpenHelper calls the delegate's hooks while the database
        // is created, opened or migrated.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `documentName` TEXT NOT NULL, `defaultImageUri` TEXT NOT NULL, `document_type` TEXT NOT NULL)");
                // ON DELETE CASCADE removes a document's pages when the document is deleted, but
                // only while foreign keys are enabled, which onOpen does.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pages` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalImageUri` TEXT NOT NULL, `croppedImageUri` TEXT NOT NULL, `filteredImageUri` TEXT NOT NULL, `documentId` INTEGER NOT NULL, `pageNumber` INTEGER NOT NULL, FOREIGN KEY(`documentId`) REFERENCES `documents`(`documentId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The documentId index speeds up lookups of a document's pages, and it is also
                // part of the schema that onValidateSchema expects.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_pages_documentId` ON `pages` (`documentId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash is the same string passed to RoomOpenHelper below,
                // which lets a later open detect a schema change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed180924ad0b0f67f7be794dda6b13c2')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `documents`");
                db.execSQL("DROP TABLE IF EXISTS `pages`");
                List arrayList = AppDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List arrayList = AppDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database reference is stored first because the tracker setup and the
                // callbacks below rely on it.
                AppDatabase_Impl.this.mDatabase = db;
                // SQLite leaves foreign-key enforcement off for each new connection by default, so
                // it is switched on at every open.
                db.execSQL("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List arrayList = AppDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) arrayList) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(4);
                // The column arguments are name, SQL type, not-null flag and primary-key position;
                // position 1 marks the single key column and 0 a non-key column.
                hashMap.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 1, null, 1));
                hashMap.put("documentName", new TableInfo.Column("documentName", "TEXT", true, 0, null, 1));
                hashMap.put("defaultImageUri", new TableInfo.Column("defaultImageUri", "TEXT", true, 0, null, 1));
                hashMap.put("document_type", new TableInfo.Column("document_type", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expectedDocuments = new TableInfo("documents", hashMap, hashSet, hashSet2);
                TableInfo existingDocuments = TableInfo.read(db, "documents");
                // Any difference in columns, foreign keys or indices fails validation with an
                // expected-versus-found message. Because documents is checked before pages, only
                // the first mismatching table is reported.
                if (!expectedDocuments.equals(existingDocuments)) {
                    return new RoomOpenHelper.ValidationResult(false, "documents(com.solmerel.signature.DocumentScanner.database.Document).\n Expected:\n" + expectedDocuments + "\n Found:\n" + existingDocuments);
                }
                HashMap hashMap2 = new HashMap(6);
                hashMap2.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 1, null, 1));
                hashMap2.put("originalImageUri", new TableInfo.Column("originalImageUri", "TEXT", true, 0, null, 1));
                hashMap2.put("croppedImageUri", new TableInfo.Column("croppedImageUri", "TEXT", true, 0, null, 1));
                hashMap2.put("filteredImageUri", new TableInfo.Column("filteredImageUri", "TEXT", true, 0, null, 1));
                hashMap2.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, 1));
                hashMap2.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(1);
                // The expected foreign key uses CASCADE on delete and NO ACTION on update, and
                // links pages.documentId to documents.documentId, matching the CREATE TABLE
                // statement.
                hashSet3.add(new TableInfo.ForeignKey("documents", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"documentId"}), Arrays.asList(new String[]{"documentId"})));
                HashSet hashSet4 = new HashSet(1);
                // A non-unique ascending index on documentId, matching index_pages_documentId.
                hashSet4.add(new TableInfo.Index("index_pages_documentId", false, Arrays.asList(new String[]{"documentId"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo expectedPages = new TableInfo("pages", hashMap2, hashSet3, hashSet4);
                TableInfo existingPages = TableInfo.read(db, "pages");
                if (!expectedPages.equals(existingPages)) {
                    return new RoomOpenHelper.ValidationResult(false, "pages(com.solmerel.signature.DocumentScanner.database.Page).\n Expected:\n" + expectedPages + "\n Found:\n" + existingPages);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ed180924ad0b0f67f7be794dda6b13c2", "919eafa1cf71391860acbdb77dc5697b");
        Context context = configuration.context;
        // Builds the helper from the Room configuration's context and database name, then creates
        // it through whichever SQLite open-helper factory the configuration holds.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no automatic migrations, so an empty list is returned here and an empty spec
        // set below.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning neither needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(DocumentDao.class, Collections.emptyList());
        hashMap.put(PageDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below
        // all block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Foreign-key checks are deferred until commit, so the order of the two deletes inside
            // the transaction cannot violate a constraint midway.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `documents`");
            db.execSQL("DELETE FROM `pages`");
            setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction; if setTransactionSuccessful was not
            // reached, the deletes roll back.
            endTransaction();
            // A full WAL checkpoint writes the log back into the main file, and VACUUM then
            // reclaims the freed space. VACUUM is skipped while an outer transaction is still
            // open, because SQLite rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final DocumentDao getDocumentDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each building an instance.
        if (this.documentDao != null) {
            return this.documentDao;
        }

        synchronized (this) {
            if (this.documentDao == null) {
                this.documentDao = new DocumentDaoImpl(this);
            }
            return this.documentDao;
        }
    }

    @Override
    public final PageDao getPageDao() {
        // Uses the same lazy, locked creation as getDocumentDao, with its own cached field.
        if (this.pageDao != null) {
            return this.pageDao;
        }

        synchronized (this) {
            if (this.pageDao == null) {
                this.pageDao = new PageDaoImpl(this);
            }
            return this.pageDao;
        }
    }

}
