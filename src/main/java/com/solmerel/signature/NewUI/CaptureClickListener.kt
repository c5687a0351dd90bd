/*
 * Takes one CameraX picture per click into a new timestamp-named JPEG under the activity's capture
 * folder. On success it raises the activity's image count, copies the file into the project
 * through ImageUtils and passes it to SaveCapturedTask for display. CameraX calls the callbacks on
 * the activity's single-thread executor, so each UI step is posted with runOnUiThread.
 */
package com.solmerel.signature.NewUI

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import android.view.View
import app.common.DispatchRunnable
import app.pdf2.ImageUtils
import tasks.StampPosition
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CaptureClickListener(
    private val activity: TakePicturesActivity,
    private val imageCapture: ImageCapture
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.runOnUiThread(StampPosition(activity, 0))

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; the 18-character name
        // is distinct only to the millisecond.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ENGLISH).format(Date())
        val storageDir = File(activity.captureImagesPath, timeStamp + ".jpg")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(storageDir).build()

        class CaptureCallback(
            private val activity: TakePicturesActivity,
            private val storageDir: File
        ) : ImageCapture.OnImageSavedCallback {

            override fun onError(error: ImageCaptureException) {
                error.printStackTrace()
                activity.runOnUiThread(StampPosition(activity, 8))
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // Raised before saving because the new value is the index passed to
                // saveFileAsJpeg: with 3 pictures, the next capture is saved with 4.
                activity.importedCount++
                activity.runOnUiThread(DispatchRunnable(21, activity))
                ImageUtils.saveFileAsJpeg(storageDir.path, activity.projectUuid, activity.importedCount, activity)
                activity.SaveCapturedTask(storageDir).execute(*arrayOfNulls<String>(0))
            }
        }

        imageCapture.takePicture(outputOptions, activity.executor, CaptureCallback(activity, storageDir))
    }
}
