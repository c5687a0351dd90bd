package app.click

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

/**
 * Multiplexed OnBackPressedCallback.
 *
 * Two roles:
 * 1. PdfWatermarkActivity1's back handler — clears and hides frameContainer when it is shown,
 *    otherwise forwards the press to the dispatcher.
 * 2. Wrapper that hands the back press to a lambda.
 */
class BackPressedCallback private constructor(
    enabled: Boolean,
    private val role: Int,
    private val payload: Any
) : OnBackPressedCallback(enabled) {

    /**
     * Role 0 is always created enabled.
     */
    constructor(activity: PdfWatermarkActivity1) : this(true, 0, activity)
    constructor(enabled: Boolean, action: (BackPressedCallback) -> Unit) : this(enabled, 1, action)

    override fun handleOnBackPressed() {
        when (role) {
            0 -> {
                val activity = payload as PdfWatermarkActivity1
                if (activity.binding.frameContainer.visibility == View.VISIBLE) {
                    activity.binding.frameContainer.removeAllViews()
                    activity.binding.frameContainer.visibility = View.GONE
                } else {
                    // This callback is disabled while the press is re-dispatched, so the
                    // dispatcher skips it instead of calling it again. Re-enabling it afterwards
                    // lets the next press reach frameContainer handling.
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
            else -> {
                // Role 1 is set only by the lambda constructor, so payload here is that lambda.
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (BackPressedCallback) -> Unit
                callback(this)
            }
        }
    }
}
