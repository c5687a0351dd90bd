/*
 * Reloads the activity's PDF and, unless loadDocument returns -1, calls organizeMenuItems on the
 * same activity.
 */
package com.solmerel.signature.PDFTOOL

suspend fun OrganizePdfResultCoroutine(activity: OrganizePDFActivity) {
    val uri = activity.pdfUri
    if (activity.loadDocument(uri, null) != -1) {
        activity.organizeMenuItems(activity)
    }
}
