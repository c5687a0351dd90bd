/*
 * Handles the crop screen's editor buttons, the branch being fixed by the action number given at
 * construction. Action 0 rotates the displayed bitmap. Action 1 inflates the adjustment dialog
 * into the activity's bottomSheet, keeps its binding in pendingTask and wires its rows, icons and
 * three sliders. Action 2 and any other number switch which slider, label and card are emphasised.
 * Those later branches are reached through the dialog's rows, which the action 1 branch creates,
 * so pendingTask is already set when they run. Slider values are seeded from, and written back to,
 * the activity's maxScale, baseScale and scale fields.
 */
package app.ui.listeners

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.solmerel.signature.Activities.CropDocument_Activity
import com.solmerel.signature.R
import app.ui.binding.BrightnessDialogBaseBinding
import app.callbacks2.SliderChangeListener as ValueChangeListener
import graphics.MatrixUtils

class EditorClickListener(val activity: CropDocument_Activity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            // rotate the displayed image left by 90 degrees
            0 -> {
                // If no bitmap is displayed, nothing is rotated and null is passed on to
                // setImageBitmap below.
                var bitmap = activity.cropImageView!!.getCurrentDisplayingBitmap()
                if (bitmap != null) {
                    val matrix = MatrixUtils.rotationMatrix(-90f)
                    // The whole bitmap, from 0,0 to its full width and height, is redrawn through
                    // the matrix with filtering turned on.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix,true)
                }
                activity.cropImageView!!.setImageBitmap(bitmap)
            }
            // open the adjustment dialog and wire up its controls
            1 -> {
                val dialogBinding = DataBindingUtil.inflate<BrightnessDialogBaseBinding>(
                    LayoutInflater.from(activity), R.layout.dialog_brightness, null, false
                ) as BrightnessDialogBaseBinding
                // Stored before any wiring, because every line below and branches 2 and 3 reach
                // the dialog controls through pendingTask.
                activity.pendingTask = dialogBinding
                activity.bottomSheet!!.run {
                    setContentView(dialogBinding.root)
                    // Not cancelable, so the back key does not dismiss the sheet.
                    setCancelable(false)
                    // A transparent window background lets the layout's own shape show, and the
                    // sheet spans the full width at its content height.
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    show()
                }
                activity.pendingTask!!.labelFour.text = "" + activity.scale
                activity.pendingTask!!.imageEnd.setOnClickListener(CropDocumentClickListener(activity, 1))
                activity.pendingTask!!.rowOne.setOnClickListener(EditorClickListener(activity, 2))
                activity.pendingTask!!.rowTwo.setOnClickListener(
                    CropDocumentClickListener(
                        activity,
                        2
                    )
                )
                activity.pendingTask!!.rowThree.setOnClickListener(EditorClickListener(activity, 3))
                activity.pendingTask!!.imageStart.setOnClickListener(
                    CropDocumentClickListener(
                        activity,
                        3
                    )
                )
                // Values are set before any listener is attached, so seeding them fires no change
                // listener.
                activity.pendingTask!!.sliderTwo.value = activity.maxScale
                activity.pendingTask!!.sliderOne.value = activity.baseScale
                activity.pendingTask!!.sliderThree.value = activity.scale
                // Each open inflates a fresh binding, so these listeners go onto new sliders
                // instead of piling up on old ones.
                activity.pendingTask!!.sliderOne.addOnChangeListener(SliderChangeListener(activity, 1))
                activity.pendingTask!!.sliderOne.addOnSliderTouchListener(BrightnessSliderListener(activity))
                activity.pendingTask!!.sliderTwo.addOnChangeListener(SliderChangeListener(activity, 0))
                activity.pendingTask!!.sliderTwo.addOnSliderTouchListener(
                    ContrastSliderListener(
                        activity
                    )
                )
                // sliderThree uses the change listener from app.callbacks2, imported under an
                // alias because the other two sliders use a class of the same name.
                activity.pendingTask!!.sliderThree.addOnChangeListener(ValueChangeListener(activity, 1))
                activity.pendingTask!!.sliderThree.addOnSliderTouchListener(
                    DetailsSliderListener(
                        activity
                    )
                )
            }
            // show the brightness slider
            2 -> {
                // Only sliderTwo stays visible; the other two are GONE, so they take up no space.
                activity.pendingTask!!.labelFour.text = "" + activity.baseScale
                val slider1 = activity.pendingTask!!.sliderTwo
                val slider2 = activity.pendingTask!!.sliderOne
                val slider3 = activity.pendingTask!!.sliderThree
                slider1.visibility = View.VISIBLE
                slider2.visibility = View.GONE
                slider3.visibility = View.GONE
                val labelOne = activity.pendingTask!!.labelTwo
                val labelTwo = activity.pendingTask!!.labelOne
                val labelThree = activity.pendingTask!!.labelThree
                // In both highlight calls the first argument belongs to the slider just made
                // visible.
                activity.highlightText(labelOne, labelTwo, labelThree)
                activity.highlightCard(activity.pendingTask!!.cardTwo, activity.pendingTask!!.cardOne, activity.pendingTask!!.cardThree)
            }
            // show the details slider
            else -> {
                // Any action other than 0, 1 or 2 lands here; the dialog wires rowThree with 3.
                activity.pendingTask!!.labelFour.text = "" + activity.maxScale
                val slider3 = activity.pendingTask!!.sliderThree
                val slider1 = activity.pendingTask!!.sliderTwo
                val slider2 = activity.pendingTask!!.sliderOne
                slider3.visibility = View.VISIBLE
                slider1.visibility = View.GONE
                slider2.visibility = View.GONE
                val labelThree = activity.pendingTask!!.labelThree
                val labelOne = activity.pendingTask!!.labelTwo
                val labelTwo = activity.pendingTask!!.labelOne
                activity.highlightText(labelThree, labelOne, labelTwo)
                activity.highlightCard(activity.pendingTask!!.cardThree, activity.pendingTask!!.cardTwo, activity.pendingTask!!.cardOne)
            }
        }
    }
}
