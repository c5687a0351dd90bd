/*
 * Runs once an ad has been shown and updates the host screen that the constructor's type code
 * selects. For code 0 or 1 it puts the "converting file" message on the Pdf2Doc or SignDoc2Pdf
 * screen, and for any other code it moves the main screen on.
 */
package app.conversion

import app.HostActivity
import ads.AdShownCallback
import com.solmerel.signature.Activities.Main_Activity
import com.solmerel.signature.R
import com.solmerel.signature.doc2pdf.Pdf2DocActivity
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity

class UiUpdateTask : AdShownCallback {
    private val target: HostActivity
    /**
     * 0 selects Pdf2DocActivity, 1 selects SignDoc2PdfActivity, and any other value selects
     * Main_Activity.
     */
    private val type: Int

    constructor(target: HostActivity, type: Int) : super() {
        this.target = target
        this.type = type
    }

    override fun onAdShown() {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the target is not the activity that
                // matches the type code.
                val docConverted = target as Pdf2DocActivity
                val binding = docConverted.binding
                binding.statusText.setText(
                    docConverted.getString(R.string.converting_file)
                )
            }

            1 -> {
                val signConverted = target as SignDoc2PdfActivity
                val convertedSignBinding = signConverted.binding
                convertedSignBinding.valueView.setText(
                    signConverted.getString(R.string.converting_file)
                )
            }

            else -> {
                val mainActivity = target as Main_Activity
                mainActivity.openNextScreen()
            }
        }
    }
}
