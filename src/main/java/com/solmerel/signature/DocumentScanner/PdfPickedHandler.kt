/*
 * Hands a picked PDF Uri to openPdf, with the activity as the first argument.
 */
package com.solmerel.signature.DocumentScanner

import android.net.Uri

suspend fun handlePdfPicked(activity: DocumentScanActivity, uri: Uri) {
    activity.openPdf(activity, uri)
}
