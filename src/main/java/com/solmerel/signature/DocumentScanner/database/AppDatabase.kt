package com.solmerel.signature.DocumentScanner.database

import app.document.db.DocumentDao
import app.document.db.PageDao
import n1.m_2

/**
 * Declares the document and page DAOs, which concrete subclasses supply.
 */
abstract class AppDatabase : m_2() {
    abstract fun getDocumentDao(): DocumentDao
    abstract fun getPageDao(): PageDao
}
