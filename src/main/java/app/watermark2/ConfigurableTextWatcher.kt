/*
 * Routes text edits from several screens by the integer which. On each keystroke, 0 pushes the
 * text into the watermark view model, 2 forwards it to the document reader's office controller,
 * and any value other than 0, 1 or 2 asks the protect-PDF screen to revalidate its passwords.
 * Value 1 acts only after the edit, toggling a comment dialog's confirm button. The owner must be
 * of the type that matches which, since each branch casts it and a mismatch throws
 * ClassCastException.
 */
package app.watermark2

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity
import com.solmerel.signature.DocumentView.DocumentReadActivity
import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity
import com.solmerel.signature.R
import app.norvofen.CommentDialog

class ConfigurableTextWatcher(private val which: Int, private val owner: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (which) {
            0 -> {
                (owner as WatermarkActivity).viewModel.watermarkTextState.value = s.toString()
            }
            1 -> {
            }
            2 -> {
                try {
                    (owner as DocumentReadActivity)
                    // The fixed event code and the text go to the controller. Any failure here,
                    // including a wrong owner type, is only logged, so typing still goes on.
                    owner.officeController.doActionEvent(788529152, s.toString())
                } catch (e: Exception) {
                    Log.d("TAG==", "Exception:$e")
                }
            }
            else -> {
                (owner as ProtectPdfActivity).validatePasswords()
            }
        }
    }
    override fun afterTextChanged(s: Editable?) {
        when (which) {
            1 -> {
                // TextUtils.isEmpty is true for null or zero-length text. Clearing the field greys
                // out and disables the button, and typing one character turns it blue and enables
                // it again.
                if (TextUtils.isEmpty(s)) {
                    (owner as CommentDialog).confirmButton.background = owner.confirmButton.resources.getDrawable(
                        R.drawable.bg_gray_r50)
                    owner.confirmButton.isEnabled = false
                } else {
                    (owner as CommentDialog).confirmButton.background = owner.confirmButton.resources.getDrawable(
                        R.drawable.bg_blue_r50)
                    owner.confirmButton.isEnabled = true
                }
            }
        }
    }
    private fun onChangedA(i: Int, i1: Int, i2: Int, s: CharSequence) {}
    private fun onChangedB(i: Int, i1: Int, i2: Int, s: CharSequence) {}
    private fun onAfterEditA(s: Editable) {}
    private fun onAfterEditB(s: Editable) {}
    private fun onChangedC(i: Int, i1: Int, i2: Int, s: CharSequence) {}
    private fun onChangedD(i: Int, i1: Int, i2: Int, s: CharSequence) {}
    private fun onChangedE(i: Int, i1: Int, i2: Int, s: CharSequence) {}
    private fun onAfterEditC(s: Editable) {}
}
