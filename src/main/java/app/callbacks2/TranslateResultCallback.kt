package app.callbacks2

import android.view.View
import com.google.mlkit.vision.text.Text
import com.solmerel.signature.DocumentScanner.TranslateProcessorActivity
import state.AppState

/**
 * Mode 0 takes the recognized text of the picture: it is shown for editing and kept in
 * AppState.currentText, the text the translation starts from. Any other mode shows the translation.
 */
class TranslateResultCallback(private val activity: TranslateProcessorActivity, private val mode: Int) {
    fun handleResult(result: Any?) {
        val binding = activity.getBinding()
        when (mode) {
            0 -> {
                val text = (result as Text).text
                binding.loadingAnimation.visibility = View.GONE
                binding.photoView.visibility = View.GONE
                binding.editText.visibility = View.VISIBLE
                binding.editText.setText(text)
                AppState.currentText = text
            }
            else -> {
                binding.editText.visibility = View.VISIBLE
                binding.editText.setText(result as String)
            }
        }
    }
}
