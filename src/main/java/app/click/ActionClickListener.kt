/*
 * Turns taps on the watermark screen into actions on PdfWatermarkActivity1, with the id given at
 * construction picking the branch: open a color or sticker sheet, choose all pages or a range,
 * show a full-screen preview, step the start or end page down, or switch the watermark kind to
 * text or stamp. The listener keeps no state of its own, and each branch reads or writes the
 * activity's fields, binding and view model. Ids 2, 3, 7 and the fallback cast the clicked view to
 * LinearLayout.
 */
package app.click

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ActivityHelper
import app.share.ImageListAdapter
import app.stamp.ColorPickerSheet
import app.watermark.WatermarkType
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import com.solmerel.signature.R
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.widget.TextView

class ActionClickListener(val activity: PdfWatermarkActivity1,  val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {

        // Ids 0 to 7 have their own branch, and any other id falls to the stamp branch.
        when (id) {
            0 -> {
                val tag = "colorPdfWatermark"
                val pickerSheetFragment = ColorPickerSheet()
                pickerSheetFragment.arguments = Bundle()
                pickerSheetFragment.show(activity.supportFragmentManager, tag)
            }

            1 -> {
                val sheetDialog = BottomSheetDialog(activity)
                sheetDialog.setContentView(R.layout.sticker_list_bottomsheet)
                val recyclerView = sheetDialog.findViewById<RecyclerView>(R.id.rv_sticker)
                val tv_title = sheetDialog.findViewById<TextView>(R.id.tv_title)
                // There are three stickers per row, and the !! calls throw if the layout lacks
                // rv_sticker or tv_title.
                recyclerView!!.layoutManager = GridLayoutManager(activity, 3)
                recyclerView.adapter = ImageListAdapter(true, activity, ActivityHelper.stickerList(), sheetDialog)
                tv_title!!.text = activity.getString(R.string.sticker)
                sheetDialog.show()
            }

            2 -> {
                // The flag is set before the preview refresh so updateWatermarkPreview sees the
                // new choice; branch 3 does the same with the flag cleared.
                activity.applyToAllPages = true
                activity.updateToggleBackgrounds(v as LinearLayout)
                activity.updateWatermarkPreview()
            }

            3 -> {
                activity.applyToAllPages = false
                activity.updateToggleBackgrounds(v as LinearLayout)
                activity.updateWatermarkPreview()
            }

            4 -> {
                // With no snapshot yet, the tap does nothing.
                if (activity.snapshotBitmap != null) {
                    val binding = activity.binding
                    val fullContainer = binding.frameContainer
                    fullContainer.background = BitmapDrawable(activity.resources, activity.captureBlurredBitmap())
                    val zoomImageView = PhotoView(v.getContext(), null)
                    // Margins of 32 px keep the preview
                    // off the screen edges.
                    val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    layoutParams.marginStart = 32
                    layoutParams.marginEnd = 32
                    zoomImageView.layoutParams = layoutParams
                    zoomImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    val overlayBitmap = activity.snapshotBitmap
                    // The new ARGB_8888 bitmap is the size of the snapshot, so the snapshot is
                    // drawn at 1:1 from the top-left corner.
                    val combinedBitmap = Bitmap.createBitmap(
                        overlayBitmap!!.width,
                        overlayBitmap.height,
                        Bitmap.Config.ARGB_8888
                    )

                    val canvasObj = Canvas(combinedBitmap)
                    val paint = Paint()
                    paint.color = Color.WHITE
                    // White is painted first and the snapshot is drawn over it with no paint, so
                    // any transparent pixels of the snapshot show as white in the preview.
                    canvasObj.drawRect(0f, 0f, canvasObj.width.toFloat(), canvasObj.height.toFloat(), paint)

                    canvasObj.drawBitmap(overlayBitmap, 0f, 0f, null as Paint?)
                    zoomImageView.setImageBitmap(combinedBitmap)
                    // Tapping the preview hands the container to ContainerHideClickListener with
                    // id 0.
                    zoomImageView.setOnClickListener(ContainerHideClickListener(fullContainer, 0))
                    fullContainer.addView(zoomImageView)
                    fullContainer.visibility = View.VISIBLE
                }
            }

            5 -> {
                val lowerBound = activity.startPage
                // The start page never drops below 1: from 3 a tap gives 2, and from 1 nothing
                // changes. Only titleText is updated, not the preview.
                if (lowerBound > 1) {
                    activity.startPage = lowerBound - 1
                    activity.binding.titleText.text = activity.startPage.toString()
                }
            }

            6 -> {
                val lowerBound = activity.startPage
                val upperBound = activity.endPage
                // The end page can't go below the start page: with start 2 and end 5 a tap gives
                // 4, and with end 2 nothing changes. Only unitLabel shows the new value.
                if (upperBound > lowerBound) {
                    activity.endPage = upperBound - 1
                    activity.binding.unitLabel.text = activity.endPage.toString()
                }
            }

            7 -> {
                // The Text kind is written to the view model's backing LiveData, and tintIcons
                // gets deleteImage; the fallback branch does the same for Stamp with flipImage.
                activity.viewModel._watermarkType.setValue(WatermarkType.Text)
                activity.updateToolbarBackgrounds(v as LinearLayout)
                activity.tintIcons(activity.binding.deleteImage)
            }

            else -> {
                val viewModel = activity.viewModel
                viewModel._watermarkType.setValue(WatermarkType.Stamp)
                activity.updateToolbarBackgrounds(v as LinearLayout)
                activity.tintIcons(activity.binding.flipImage)
            }
        }
    }
}
