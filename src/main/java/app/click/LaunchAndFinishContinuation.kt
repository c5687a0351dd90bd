/*
 * Opens the given screen and then finishes the watermark activity, so it leaves the back stack.
 */
package app.click

import android.content.Intent
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

class LaunchAndFinishContinuation(
    private val activity: PdfWatermarkActivity1,
    private val intent: Intent
) {
    fun invokeSuspend() {
        activity.startActivity(intent)
        activity.finish()
    }
}
