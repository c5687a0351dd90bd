package app.callbacks2

import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.solmerel.signature.DocumentScanner.TranslateProcessorActivity
import com.solmerel.signature.R

/**
 * Mode 0: the text could not be read from the picture; the picture stays shown and the text field
 * says so. Any other mode: the translation failed, which a toast tells.
 */
class TranslateFailureListener(private val activity: TranslateProcessorActivity, private val mode: Int) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
        val binding = activity.getBinding()
        when (mode) {
            0 -> {
                binding.loadingAnimation.visibility = View.GONE
                binding.photoView.visibility = View.VISIBLE
                binding.editText.setText(activity.getString(R.string.message_something_went_wrong))
            }
            else -> Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }
}
