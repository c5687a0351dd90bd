/*
 * Handles the copy and share buttons for ImageOcrActivity's recognised text. The current contents
 * of binding.ocrResultText are read each time a button is clicked.
 */
package app.pdf.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.solmerel.signature.NewUI.ImageOcrActivity
import com.solmerel.signature.R

class ImageOcrTextClickListener(
    private val activity: ImageOcrActivity,
    private val type: Int // 0 = copy, 1 = share
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only type 0 copies; any other value, not just 1, takes the share branch.
        when (type) {
            0 -> {
                // Copy to clipboard
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("label", activity.binding.ocrResultText.text)
                // This replaces whatever was on the system clipboard, and the Toast below confirms
                // it.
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
                    // Inside apply, this type resolves to the Intent's MIME type rather than the
                    // listener's Int field, because the lambda's receiver takes precedence.
                    type = "text/plain"
                }
                // A chooser is shown on every click, even if the user has picked a default app
                // before.
                activity.startActivity(
                    Intent.createChooser(shareIntent, activity.getString(R.string.share))
                )
            }
        }
    }
}
