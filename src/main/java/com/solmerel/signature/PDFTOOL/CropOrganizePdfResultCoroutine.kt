/*
 * Reloads the activity's pending document and refreshes its pages, but only when loadDocument
 * returns something other than -1.
 */
package com.solmerel.signature.PDFTOOL

suspend fun CropOrganizePdfResultCoroutine(activity: CropOrganizePDFActivity) {
    val uri = activity.pendingUri
    if (activity.loadDocument(uri, null) != -1) {
        CropOrganizePDFActivity.refreshPages(activity)
    }
}
