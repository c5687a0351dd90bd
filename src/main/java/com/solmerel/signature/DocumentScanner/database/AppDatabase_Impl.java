package com.solmerel.signature.DocumentScanner.database;

import app.pages.DaoHolder;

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

import n1.e_2;
import n1.m_2;

/**
 * Schema for the documents and pages tables. The create statements, the expected table
 * descriptions below and the identity hash must all change together.
 */
public final class AppDatabase_Impl extends AppDatabase {

    public volatile DocumentDaoImpl documentDao;

    public volatile DaoHolder pageDao;


    @Override
    public final n1.j_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new n1.j_2(this, hashMap, hashMap2, "documents", "pages");
    }

    @Override
    public final r1.c_2 e(e_2 configuration) {
        n1.n_2 openHelper = new n1.n_2(configuration, new n1.n_2.a_2(1) {
            @Override
            public final void a(s1.c_2 db) {
                db.w("CREATE TABLE IF NOT EXISTS `documents` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `documentName` TEXT NOT NULL, `defaultImageUri` TEXT NOT NULL, `document_type` TEXT NOT NULL)");
                // Deleting a document deletes its pages through ON DELETE CASCADE, but only while
                // foreign keys are enabled (see the open step below).
                db.w("CREATE TABLE IF NOT EXISTS `pages` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalImageUri` TEXT NOT NULL, `croppedImageUri` TEXT NOT NULL, `filteredImageUri` TEXT NOT NULL, `documentId` INTEGER NOT NULL, `pageNumber` INTEGER NOT NULL, FOREIGN KEY(`documentId`) REFERENCES `documents`(`documentId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on documentId for per-document page lookups and cascade deletes.
                db.w("CREATE INDEX IF NOT EXISTS `index_pages_documentId` ON `pages` (`documentId`)");
                db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash string passed alongside the callbacks
                // below.
                db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed180924ad0b0f67f7be794dda6b13c2')");
            }

            @Override
            public final void b(s1.c_2 db) {
                // Both tables are dropped, so all stored documents and pages are lost.
                db.w("DROP TABLE IF EXISTS `documents`");
                db.w("DROP TABLE IF EXISTS `pages`");
                ArrayList arrayList = AppDatabase_Impl.this.g;
                if (arrayList != null) {
                    for (m_2.b_2 callback : (ArrayList<m_2.b_2>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void c(s1.c_2 db) {
                ArrayList arrayList = AppDatabase_Impl.this.g;
                if (arrayList != null) {
                    for (m_2.b_2 callback : (ArrayList<m_2.b_2>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void d(s1.c_2 db) {
                // The database is stored before the setup call and the callbacks, so they all see
                // the open connection.
                AppDatabase_Impl.this.a = db;
                db.w("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.k(db);
                ArrayList arrayList = AppDatabase_Impl.this.g;
                if (arrayList != null) {
                    for (m_2.b_2 callback : (ArrayList<m_2.b_2>) arrayList) {
                        callback.a(db);
                    }
                }
            }

            @Override
            public final void e(s1.c_2 db) {
                p1.b_2.a(db);
            }

            // Checks the opened database against the expected layout. The first table that differs
            // returns false with both descriptions, and later tables are not checked.
            @Override
            public final n1.n_2.b_2 f(s1.c_2 db) {
                HashMap hashMap = new HashMap(4);
                // These entries must match the CREATE statements exactly: names, types and NOT
                // NULL.
                hashMap.put("documentId", new p1.c_2.a_2(1, "documentId", "INTEGER", null, true, 1));
                hashMap.put("documentName", new p1.c_2.a_2(0, "documentName", "TEXT", null, true, 1));
                hashMap.put("defaultImageUri", new p1.c_2.a_2(0, "defaultImageUri", "TEXT", null, true, 1));
                hashMap.put("document_type", new p1.c_2.a_2(0, "document_type", "TEXT", null, true, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                p1.c_2 expectedDocuments = new p1.c_2("documents", hashMap, hashSet, hashSet2);
                p1.c_2 existingDocuments = p1.c_2.a(db, "documents");
                if (!expectedDocuments.equals(existingDocuments)) {
                    return new n1.n_2.b_2("documents(com.solmerel.signature.DocumentScanner.database.Document).\n Expected:\n" + expectedDocuments + "\n Found:\n" + existingDocuments, false);
                }
                HashMap hashMap2 = new HashMap(6);
                hashMap2.put("pageId", new p1.c_2.a_2(1, "pageId", "INTEGER", null, true, 1));
                hashMap2.put("originalImageUri", new p1.c_2.a_2(0, "originalImageUri", "TEXT", null, true, 1));
                hashMap2.put("croppedImageUri", new p1.c_2.a_2(0, "croppedImageUri", "TEXT", null, true, 1));
                hashMap2.put("filteredImageUri", new p1.c_2.a_2(0, "filteredImageUri", "TEXT", null, true, 1));
                hashMap2.put("documentId", new p1.c_2.a_2(0, "documentId", "INTEGER", null, true, 1));
                hashMap2.put("pageNumber", new p1.c_2.a_2(0, "pageNumber", "INTEGER", null, true, 1));
                HashSet hashSet3 = new HashSet(1);
                // Mirrors the REFERENCES clause: CASCADE on delete, NO ACTION on update,
                // documentId to documentId.
                hashSet3.add(new p1.c_2.b_2("documents", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"documentId"}), Arrays.asList(new String[]{"documentId"})));
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new p1.c_2.d_2("index_pages_documentId", false, Arrays.asList(new String[]{"documentId"}), Arrays.asList(new String[]{"ASC"})));
                p1.c_2 expectedPages = new p1.c_2("pages", hashMap2, hashSet3, hashSet4);
                p1.c_2 existingPages = p1.c_2.a(db, "pages");
                if (!expectedPages.equals(existingPages)) {
                    return new n1.n_2.b_2("pages(com.solmerel.signature.DocumentScanner.database.Page).\n Expected:\n" + expectedPages + "\n Found:\n" + existingPages, false);
                }
                // Both tables matched.
                return new n1.n_2.b_2(null, true);
            }
        }, "ed180924ad0b0f67f7be794dda6b13c2", "919eafa1cf71391860acbdb77dc5697b");
        Context context = configuration.a;
        r1.c_2.b_2 helperConfiguration = new r1.c_2.b_2(context, configuration.b, openHelper, false, false);
        return configuration.c.a(helperConfiguration);
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends A1.a_2>> h() {
        return new HashSet();
    }

    /**
     * Both DAO interfaces are registered with empty lists.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap hashMap = new HashMap();
        hashMap.put(DocumentDao.class, Collections.emptyList());
        hashMap.put(PageDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final DocumentDao getDocumentDao() {
        // The volatile field lets this unlocked check see only a fully built instance. The locked
        // recheck ensures only one instance is ever created.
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
        // Same lazy single-instance pattern as getDocumentDao.
        if (this.pageDao != null) {
            return this.pageDao;
        }

        synchronized (this) {
            if (this.pageDao == null) {
                this.pageDao = new DaoHolder(this);
            }
            return this.pageDao;
        }
    }

}
