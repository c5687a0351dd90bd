/*
 * Suspending step that saves the watermarked PDF through the activity.
 */
package app.click

import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

class InitViewsContinuation(private val activity: PdfWatermarkActivity1) {
    suspend fun invokeSuspend() {
        activity.saveWatermarkedPdf()
    }
}
