/*
 * Serves several buttons on the watermark screen and picks the action by kind. The actions are
 * picking media, saving, stepping the page range, going back and switching to an image watermark.
 */
package app.click

import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.PickVisualMediaRequest
import app.watermark.WatermarkType
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewClickListener(
    private val target: PdfWatermarkActivity1,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val request = PickVisualMediaRequest()
                target.pdfPickerLauncher.launch(request)
            }
            1 -> {
                // Saving runs in a new main-thread scope, so initViewsCoroutine can suspend
                // without blocking the click.
                CoroutineScope(Dispatchers.Main).launch(
                    block = { target.initViewsCoroutine() }
                )
            }
            2 -> {
                val activity = target
                // startPage stops at endPage; for example, with start 3 and end 3 a click changes
                // nothing.
                if (activity.startPage < activity.endPage) {
                    activity.startPage++
                    activity.binding.titleText.text = activity.startPage.toString()
                }
            }
            3 -> {
                val activity = target
                // endPage is capped by repeatCount, so these two buttons keep start ≤ end ≤
                // repeatCount.
                if (activity.endPage < activity.repeatCount) {
                    activity.endPage++
                    activity.binding.unitLabel.text = activity.endPage.toString()
                }
            }
            4 -> {
                target.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                target.apply {
                    viewModel.mutableType.value = WatermarkType.Image
                    // The clicked view must be a LinearLayout, otherwise this cast throws.
                    updateToolbarBackgrounds(view as LinearLayout)
                    tintIcons(binding.rotateImage)
                }
            }
        }
    }
}
