package com.solmerel.signature.DocumentScanner

import app.document.db.DocumentDatabase

/**
 * page!! throws when updatePageNumber returns null, so no image is saved without a page.
 */
class SaveFilteredPageCoroutine(private val activity: ApplyFilterActivity) {
    suspend fun invoke() {
        val pageDao = DocumentDatabase.getDatabase(activity).pageDao()
        val page = pageDao.updatePageNumber(activity.pageId, activity.documentId)
        val bitmap=activity.bitmap
        // Save the filtered image
        activity.saveFilteredImage(page!!.filteredImageUri, bitmap!!)
    }
}
