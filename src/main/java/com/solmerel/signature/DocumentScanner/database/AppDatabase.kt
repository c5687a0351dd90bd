/*
 * Abstract Room database that exposes one accessor for the document DAO and one for the page DAO.
 */
package com.solmerel.signature.DocumentScanner.database

import app.document.db.DocumentDao
import app.document.db.PageDao
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun getDocumentDao(): DocumentDao
    abstract fun getPageDao(): PageDao
}
