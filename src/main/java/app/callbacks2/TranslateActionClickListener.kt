/*
 * Handles the translate screen's action buttons. Mode 0 sends the edit field's text to a share
 * chooser. Any other mode shows a save dialog whose OK button hands over to DialogClickListener
 * mode 1.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solmerel.signature.DocumentScanner.TranslateProcessorActivity
import com.solmerel.signature.R

/**
 * Mode 0 shares the text; any other mode asks to save it as a text file (DialogClickListener mode 1
 * writes it).
 */
class TranslateActionClickListener(private val activity: TranslateProcessorActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val intent = Intent(Intent.ACTION_SEND)
                // The text is read at click time, so the user's edits to the translation are what
                // gets shared.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getBinding().editText.text.toString())
                intent.type = "text/plain"
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
            }
            else -> AlertDialog.Builder(activity)
                .setTitle(R.string.save)
                .setPositiveButton(R.string.okbt, DialogClickListener(activity, 1))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
