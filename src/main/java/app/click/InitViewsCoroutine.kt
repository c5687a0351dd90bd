/*
 * Runs saveWatermarkedPdf on the activity as a suspend extension.
 */
package app.click

import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

suspend fun PdfWatermarkActivity1.initViewsCoroutine() {
    saveWatermarkedPdf()
}
