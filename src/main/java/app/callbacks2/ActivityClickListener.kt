/*
 * Handles a button of the scan-to-text screen. Mode 0 finishes the activity. Any other mode writes
 * AppState.currentBitmap to a JPEG in the app's external cache and offers it through a share
 * chooser.
 */
package app.callbacks2

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.FileProvider
import com.solmerel.signature.DocumentScanner.TextProcessorActivity
import com.solmerel.signature.R
import state.AppState
import java.io.File
import java.io.FileOutputStream

/**
 * Mode 0 closes the scan-to-text screen; any other mode shares the scanned picture as a JPEG.
 */
class ActivityClickListener(private val activity: TextProcessorActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> activity.finish()
            else -> {
                // With no picture held, the click does nothing.
                val bitmap = AppState.currentBitmap ?: return
                // The millisecond timestamp gives each share its own file name.
                val file = File(activity.externalCacheDir, "scan_${System.currentTimeMillis()}.jpg")
                // use closes the stream before the file's URI is handed to another app.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                // getUriForFile needs a FileProvider declared under this authority.
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "image/*"
                // Without this grant the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
            }
        }
    }
}
