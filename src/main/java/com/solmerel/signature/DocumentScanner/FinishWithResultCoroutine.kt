package com.solmerel.signature.DocumentScanner

import android.app.Activity
import app.document.db.DocumentDatabase

class FinishWithResultCoroutine(private val activity: ApplyFilterActivity) {
    suspend fun invoke() {
        val pageDao = DocumentDatabase.getDatabase(activity).pageDao()
        val page = pageDao.updatePageNumber(activity.pageId, activity.documentId)
        val bitmap=activity.bitmap
        // Save the filtered image
        activity.saveFilteredImage(page!!.filteredImageUri, bitmap!!)
        // RESULT_OK is set only after saveFilteredImage returns, so the caller never sees success
        // before the save.
        activity.setResult(Activity.RESULT_OK)
        activity.finishAfterTransition()
    }
}
