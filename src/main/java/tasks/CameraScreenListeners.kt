package tasks

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import app.pdf2.ImageUtils
import com.solmerel.signature.NewUI.TakePicturesActivity
import java.io.File

/**
 * Shows (0) or hides (8) the camera screen's progress bar; run on the UI thread.
 */
class StampPosition(private val activity: TakePicturesActivity, private val visibility: Int) : Runnable {
    override fun run() {
        activity.progressBar.visibility = visibility
    }
}

/**
 * The discard dialog's cancel button: closes the dialog and keeps the pictures.
 */
class DiscardListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/**
 * The discard dialog's confirm button: deletes the pictures taken for the project (with their
 * thumbnails); from the back key it then closes the camera screen.
 */
class FontSearchListener(private val activity: TakePicturesActivity, private val back: Boolean) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val folder = File(ImageUtils.resolveStoragePath(activity, activity.projectUuid))
        folder.listFiles()?.forEach { file ->
            if (!file.isDirectory && file.name.endsWith(".jpg")) {
                ImageUtils.deleteWithThumbnails(file)
                file.delete()
            }
        }
        activity.importedCount = 0
        activity.imageCount.text = "0"
        activity.thumbnailContainer.visibility = View.INVISIBLE
        dialog.dismiss()
        if (back) {
            val resultIntent = Intent()
            resultIntent.putExtra("closeActivity", true)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}
