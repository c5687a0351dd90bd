/*
 * Handles the copy and share buttons for PdfOcrActivity's recognised text, in the same way as
 * ImageOcrTextClickListener. The text is read from binding.ocrResultText at click time.
 */
package app.pdf.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.solmerel.signature.NewUI.PdfOcrActivity
import com.solmerel.signature.R

class PdfOcrTextClickListener(
    private val activity: PdfOcrActivity,
    private val type: Int // 0 = copy, 1 = share
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Type 0 copies, and every other value falls through to sharing.
        when (type) {
            0 -> {
                // Copy to clipboard
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("label", activity.binding.ocrResultText.text)
                // The text replaces the current primary clip as plain text; the Toast confirms the
                // copy.
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    activity,
                    activity.getString(R.string.copied_to_clipboard),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                // Share
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, activity.binding.ocrResultText.text)
                    // This assignment sets the Intent's MIME type, since the apply receiver is
                    // resolved before the listener's own type field.
                    type = "text/plain"
                }
                // Wrapping the intent in createChooser makes the app picker appear each time.
                activity.startActivity(
                    Intent.createChooser(shareIntent, activity.getString(R.string.share))
                )
            }
        }
    }
}
