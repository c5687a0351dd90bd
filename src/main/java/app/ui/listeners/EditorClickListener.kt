package app.ui.listeners

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import bindings.DataBindingInflater
import com.solmerel.signature.Activities.CropDocument_Activity
import com.solmerel.signature.R
import com.solmerel.signature.databinding.DialogBrightnessBinding
import controls.ValueChangeListener
import graphics.MatrixUtils

/**
 * action picks the branch: 0 rotates, 1 opens the adjustment sheet, 2 shows the first slider, and
 * any other value shows the third.
 */
class EditorClickListener(val activity: CropDocument_Activity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            // rotate the displayed image left by 90 degrees
            0 -> {
                var bitmap = activity.cropImageView!!.getCurrentDisplayingBitmap()
                if (bitmap != null) {
                    // -90 turns the image counter-clockwise, and createBitmap sizes the result for
                    // the rotated image, so a 400x300 bitmap becomes 300x400.
                    val matrix = MatrixUtils.rotate(-90f)
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix,true)
                }
                // This also runs when nothing is displayed, and the view is then given null.
                activity.cropImageView!!.setImageBitmap(bitmap)
            }
            // open the adjustment dialog and wire up its controls
            1 -> {
                val dialogBinding = DataBindingInflater.inflate(
                    LayoutInflater.from(activity), R.layout.brightness_dialog_base, null, null
                ) as DialogBrightnessBinding
                // Stored on the activity because the other branches and the slider listeners read
                // it; action 2 and above require this to have run first.
                activity.binding = dialogBinding
                activity.bottomSheet!!.run {
                    setContentView(dialogBinding.root)
                    // Back presses and outside taps do not dismiss the sheet.
                    setCancelable(false)
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Full screen width, with the height following the layout content.
                    window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    show()
                }
                // The label starts at scale, which is the value the details slider is set to
                // below.
                activity.binding!!.txtProgress.text = "" + activity.scale
                activity.binding!!.imageEnd.setOnClickListener(CropDocumentClickListener(activity, 1))
                activity.binding!!.rowOne.setOnClickListener(EditorClickListener(activity, 2))
                activity.binding!!.rowTwo.setOnClickListener(
                    CropDocumentClickListener(
                        activity,
                        2
                    )
                )
                activity.binding!!.rowThree.setOnClickListener(EditorClickListener(activity, 3))
                activity.binding!!.imageStart.setOnClickListener(
                    CropDocumentClickListener(
                        activity,
                        3
                    )
                )
                // Sliders start from the stored values, so reopening the sheet restores earlier
                // adjustments; each value must lie within its slider's range.
                activity.binding!!.progressBrightness.value = activity.maxScale
                activity.binding!!.progressContarst.value = activity.baseScale
                activity.binding!!.progressDetails.value = activity.scale
                activity.binding!!.progressContarst.addOnChangeListener(SliderChangeListener(activity, 1))
                // Touch listeners recompute the image only when a drag ends, not on every change.
                activity.binding!!.progressContarst.addOnSliderTouchListener(BrightnessSliderListener(activity))
                activity.binding!!.progressBrightness.addOnChangeListener(SliderChangeListener(activity, 0))
                activity.binding!!.progressBrightness.addOnSliderTouchListener(
                    ContrastSliderListener(
                        activity
                    )
                )
                activity.binding!!.progressContarst.addOnChangeListener(ValueChangeListener(activity, 1))
                activity.binding!!.progressContarst.addOnSliderTouchListener(
                    DetailsSliderListener(
                        activity
                    )
                )
            }
            // show the brightness slider
            2 -> {
                activity.binding!!.txtProgress.text = "" + activity.baseScale
                val slider1 = activity.binding!!.progressBrightness
                val slider2 = activity.binding!!.progressContarst
                val slider3 = activity.binding!!.progressDetails
                slider1.visibility = View.VISIBLE
                slider2.visibility = View.GONE
                slider3.visibility = View.GONE
                val labelOne = activity.binding!!.txtBrightness
                val labelTwo = activity.binding!!.txtContrast
                val labelThree = activity.binding!!.txtDetails
                // The visible slider's label and card go first, as in the else branch.
                activity.highlightText(labelOne, labelTwo, labelThree)
                activity.highlightCard(activity.binding!!.cardBrightness, activity.binding!!.cardContrast, activity.binding!!.cardDetails)
            }
            // show the details slider
            else -> {
                activity.binding!!.txtProgress.text = "" + activity.maxScale
                val slider3 = activity.binding!!.progressDetails
                val slider1 = activity.binding!!.progressBrightness
                val slider2 = activity.binding!!.progressContarst
                slider3.visibility = View.VISIBLE
                slider1.visibility = View.GONE
                slider2.visibility = View.GONE
                val labelThree = activity.binding!!.txtDetails
                val labelOne = activity.binding!!.txtBrightness
                val labelTwo = activity.binding!!.txtContrast
                activity.highlightText(labelThree, labelOne, labelTwo)
                activity.highlightCard(activity.binding!!.cardDetails, activity.binding!!.cardBrightness, activity.binding!!.cardContrast)
            }
        }
    }
}
