package app.callbacks2

import android.view.View
import android.widget.Toast
import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import com.solmerel.signature.R

/**
 * Run on the UI thread after a barcode scan: mode 1 means the picture held no code, so the
 * processing views go away and a hint says so.
 */
class ScanHintRunnable(private val activity: DocumentScanActivity, private val mode: Int) : Runnable {
    override fun run() {
        activity.binding().processingView.visibility = View.GONE
        activity.binding().progressBar.visibility = View.GONE
        if (mode == 1) {
            Toast.makeText(activity, activity.getString(R.string.no_barcode_found), Toast.LENGTH_LONG).show()
        }
    }
}
