/*
 * Handles the watermark screen's buttons with one listener class, picking the behaviour by the
 * action code given at construction. The codes open a pattern picker sheet, switch to single-page
 * style, step the start page back, launch the stamp maker, show the stored preview full screen, or
 * select the image tool; any other code opens a color picker. Several branches read or write
 * activity state shared with the other watermark classes, such as previewBitmap and
 * applyToAllPages.
 */
package app.watermark2

import app.watermark.WatermarkType as ToolType
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ContainerHideClickListener
import app.editor2.ColorPickerSheet
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity
import com.solmerel.signature.R
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomsheet.BottomSheetDialog

class WatermarkClickListener2(
    private val activity: WatermarkActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val bottomSheetDialog = BottomSheetDialog(activity)
                bottomSheetDialog.setContentView(R.layout.pattern_style_layout_fe_fe)

                val recyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)
                val btnCreateSign = bottomSheetDialog.findViewById<Button>(R.id.btnCreateSign)
                // The sheet's create button reuses this class with code 3, so tapping it launches
                // the stamp maker.
                btnCreateSign?.setOnClickListener(WatermarkClickListener2(activity, 3))
                val txtHeader = bottomSheetDialog.findViewById<TextView>(R.id.txtHeader)

                // The !! calls throw if the pattern layout lacks these ids. The grid shows three
                // columns.
                recyclerView!!.layoutManager = GridLayoutManager(activity, 3)


                txtHeader!!.text = activity.getString(R.string.pattern_style)
                bottomSheetDialog.show()
            }
            1 -> {
                activity.applyToAllPages = false
                // The clicked view must be a LinearLayout, or the cast throws. The preview is
                // rebuilt after the flag changes, so it shows single-page placement.
                activity.updateStyleButtons(view as LinearLayout)
                WatermarkActivity.updatePreview(activity)
            }

            2 -> {
                // The start page never goes below 1. From 3 it becomes 2 and the title shows "2",
                // while at 1 the click does nothing.
                if (activity.startPage > 1) {
                    val currentPage = activity.startPage
                    activity.startPage = currentPage - 1
                    activity.binding.titleText.text = (currentPage - 1).toString()
                }
            }

            3 -> {
                activity.startActivity(Intent(activity, StampMakerActivity::class.java))

            }

            4 -> {
                // Nothing happens until a preview exists, which CreateWatermarkLambda sets.
                activity.previewBitmap?.let {
                    // The container@ label lets the PhotoView's tap listener below refer to
                    // frameContainer, because this inside the PhotoView's apply is the PhotoView
                    // itself.
                    activity.binding.frameContainer.apply container@{

                        // Set blurred background
                        val blurredBitmap = activity.captureBlurredBackground()
                         // Here background still belongs to frameContainer, since the PhotoView
                         // block has not opened yet.
                         background =
                            BitmapDrawable(activity.getResources(), blurredBitmap)

                        // Create PhotoView for zoom/pan support
                        val photoView = PhotoView(view.context, null).apply {
                            layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            ).apply {
                                // Margins set on LayoutParams are raw pixels, so 32 is not scaled
                                // for screen density.
                                marginStart = 32
                                marginEnd = 32
                            }
                            scaleType = ImageView.ScaleType.FIT_CENTER
                            // Create a new bitmap with white background
                            val whiteBg = Bitmap.createBitmap(
                                it.width,
                                it.height,
                                Bitmap.Config.ARGB_8888
                            )

                            // Draw white background first
                            val canvas = Canvas(whiteBg)
                            // The canvas is filled completely first, so any transparent pixels in
                            // the preview show as white rather than the blurred backdrop.
                            val paint = Paint().apply {
                                color = Color.WHITE
                            }
                            canvas.drawRect(
                                0f,
                                0f,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                paint
                            )

                            // Draw the original bitmap on top
                            canvas.drawBitmap(it, 0f, 0f, null)

                            // Set the new bitmap with white background to ImageView
                            setImageBitmap(whiteBg)
                            // Tapping the image hands frameContainer and mode 1 to
                            // ContainerHideClickListener.
                            setOnClickListener(
                                ContainerHideClickListener(
                                    this@container,
                                    1
                                )
                            )
                        }

                        // Add the PhotoView to the container
                        this.addView(photoView)

                        // Show the container
                        visibility = View.VISIBLE
                    }
                }
            }

            5 -> {
                // The tool type changes in the view model first. The clicked view must be a
                // LinearLayout for the cast in the button update.
                activity.viewModel.toolTypeState.value = ToolType.Image
                activity.updateLayoutButtons(view as LinearLayout)
                activity.tintIcons(activity.binding.rotateImage)

            }

            else -> {
                // Any code other than 0 through 5 opens a new color picker sheet under the tag
                // colorPdfWatermark.
                ColorPickerSheet.newInstance().show(activity.supportFragmentManager, "colorPdfWatermark")
            }
        }
    }
}
