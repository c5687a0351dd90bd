/*
 * A single listener class whose `action` code picks its behaviour. Code 0 opens the file picker,
 * and 1 shows a progress dialog and starts conversion in the current mode. Code 2 switches to
 * image extraction, 3 sets Medium quality, and any other code acts as Back. The settings it writes
 * on the activity (`outputFormat`, `imageQuality`) are the ones the conversion functions read
 * later, so choices must be made before action 1 runs.
 */
package app.pdftoimages.convert

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.solmerel.signature.R
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import options.ConversionMode
import options.ImageQuality

class PdfToImagesOnClickListener(val activity: PdfToImagesActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.pickerLauncher.launch(activity.getString(R.string.choose_file))
            }

            1 -> {
                // Show progress
                val builder = AlertDialog.Builder(activity)
                val inflater = activity.layoutInflater
                val dialogLayout = inflater.inflate(R.layout.custom_progress_indicator_layout, null)
                // Kept on the activity so other code can reach the dialog's text view.
                activity.titleView = dialogLayout.findViewById(R.id.loading_text)
                dialogLayout.background = ColorDrawable(Color.TRANSPARENT)
                builder.setView(dialogLayout)
                activity.progressDialog = builder.create()
                // A transparent window background means only the inflated layout is visible.
                activity.progressDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                // The dialog cannot be dismissed by the user; closing it is left to other code.
                activity.progressDialog!!.setCancelable(false)
                activity.progressDialog!!.show()

                val images = activity.imageUris
                // Emptied before each run.
                images.clear()
                // Case on output format
                when (activity.outputFormat) {
                    // Converting pdf to images
                    ConversionMode.PAGE_TO_JPG -> {
                        // This scope is not tied to the activity's lifecycle, so the work
                        // continues if the screen is left.
                        CoroutineScope(Dispatchers.IO).launch {
                            createImageCoroutine(activity)
                        }
                    }
                    // Extracting images from pdf

                    ConversionMode.EXTRACT_IMAGES -> {
                        CoroutineScope(Dispatchers.IO).launch {
                            createImageLoadCoroutine(activity)
                        }
                    }
                }
            }

            2 -> {
                // Hide select controls
                activity.highlightRelativeSelection(v as RelativeLayout)
                // Swaps the visible radio button to the extraction one. Quality options are hidden
                // because only the page renderer uses `imageQuality`.
                activity.binding.radioButtonPageToJpg.visibility = View.INVISIBLE
                activity.binding.radioButtonExtractImages.visibility = View.VISIBLE
                activity.binding.radioButtonExtractImages.isChecked = true
                activity.outputFormat = ConversionMode.EXTRACT_IMAGES
                activity.binding.layoutQualityOptions.visibility = View.GONE
            }

            3 -> {
                activity.highlightLinearSelection(v as LinearLayout)
                activity.applyIconTint(activity.binding.imageViewNormalQuality)
                // Medium maps to a scale factor of 1.0 in the page renderer.
                activity.imageQuality = ImageQuality.Medium
            }

            else -> {
                // Any action code other than 0 through 3 behaves as Back.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
