/*
 * Implements one click handler shared by several watermark-screen buttons, with the behaviour
 * chosen by the integer action fixed at construction. Each action writes straight to the activity
 * or its view model: tool type, the apply-to-all flag, the page range bounds, back navigation,
 * picking a PDF, or starting a background coroutine. The page range steps keep startPage ≤ endPage
 * ≤ spacing.
 */
package app.watermark2

import android.view.View
import android.widget.LinearLayout
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.watermark.WatermarkType as ToolType
import request.RequestFactory

class WatermarkClickListener(private val activity: WatermarkActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val act = activity
        when (action) {
            4 -> {
                act.viewModel.toolTypeState.value = ToolType.Text
                act.updateLayoutButtons(view as LinearLayout)
                act.tintIcons(act.binding.deleteImage)
            }

            3 -> {
                act.applyToAllPages = true
                act.updateStyleButtons(view as LinearLayout)
                WatermarkActivity.updatePreview(act)
            }

            7 -> act.onBackPressedDispatcher.onBackPressed()
            // Raising the start stops at endPage; with start 3 and end 3 a click changes nothing.
            0 -> if (act.startPage < act.endPage) {
                act.startPage++
                act.binding.titleText.text = act.startPage.toString()
            }

            // With spacing 10 and endPage 10 this does nothing, so endPage never passes the page
            // count set in processUri.
            5 -> if (act.endPage < act.spacing) {
                act.endPage++
                act.binding.unitLabel.text = act.endPage.toString()
            }

            // Lowering the end stops at startPage, so the range never becomes empty.
            6 -> if (act.endPage > act.startPage) {
                act.endPage--
                act.binding.unitLabel.text = act.endPage.toString()
            }

            1 -> act.pickPdfLauncher.launch(
                RequestFactory.create()
            )

            // Each click creates its own scope on Dispatchers.IO and runs WatermarkInitViewsThree
            // as the coroutine body.
            2 -> CoroutineScope(Dispatchers.IO).launch(
                block = WatermarkInitViewsThree(act)
            )

            else -> {
                // Any action not listed above, such as 8, selects the stamp tool.
                act.viewModel.toolTypeState.value = ToolType.Stamp
                act.updateLayoutButtons(view as LinearLayout)
                act.tintIcons(act.binding.flipImage)
            }
        }
    }
}
