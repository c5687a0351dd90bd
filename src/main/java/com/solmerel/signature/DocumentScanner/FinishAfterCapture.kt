/*
 * Runs the activity's picture processing, then hides the progress bar, and closes the activity
 * only when finishOnCapture is set.
 */
package com.solmerel.signature.DocumentScanner

import android.view.View
import com.otaliastudios.cameraview.PictureResult

suspend fun finishAfterCapture(activity: DocumentScanActivity, result: PictureResult) {
    activity.processPicture(result)
    activity.binding.progressBar.visibility = View.GONE
    if (activity.finishOnCapture) activity.finish()
}
