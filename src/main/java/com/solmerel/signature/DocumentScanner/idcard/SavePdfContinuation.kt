package com.solmerel.signature.DocumentScanner.idcard

/**
 * Exports the preview of [activity] as a PDF.
 */
suspend fun savePdfContinuation(activity: IDCardPreviewActivity) {
    // Suspends until the activity's savePdf completes, and any exception it throws propagates.
    activity.savePdf()
}
