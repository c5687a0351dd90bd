/*
 * Routes text edits to one of two screens, chosen by kind. Kind 0 writes the current text into the
 * watermark view model on every change, and any other kind asks the protect screen to revalidate
 * its passwords.
 */
package app.click

import android.text.Editable
import android.text.TextWatcher
import app.HostActivity
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity

class TextChangeWatcher(
    private val target: HostActivity,
    private val kind: Int
) : TextWatcher {
    override fun onTextChanged(pattern: CharSequence?, start: Int, before: Int, count: Int) {
        val target = this.target
        when (kind) {
            0 -> {
                // target must match kind; a mismatched activity makes this cast throw
                // ClassCastException.
                target as PdfWatermarkActivity1
                target.viewModel.mutableText.value = pattern.toString()
            }
            else -> {
                target as ProtectPdfActivity
                target.validatePasswords()
            }
        }
    }

    override fun beforeTextChanged(pattern: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(pattern: Editable?) {
    }
}
