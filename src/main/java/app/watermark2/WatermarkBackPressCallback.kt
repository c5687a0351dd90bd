/*
 * Handles back presses on the watermark screen. While the frame container is visible, back clears
 * and hides it. Otherwise the callback steps aside so back reaches the next handler.
 */
package app.watermark2

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

class WatermarkBackPressCallback(val activity: WatermarkActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (activity.binding.frameContainer.visibility == View.VISIBLE) {
            activity.binding.frameContainer.removeAllViews()
            activity.binding.frameContainer.visibility = View.GONE
        } else {
            // Disabling first keeps the re-dispatched back press from reaching this callback again
            // and looping.
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
