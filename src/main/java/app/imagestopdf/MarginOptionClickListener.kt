/*
 * Handles clicks on several option rows of ImageToPdfActivity, choosing its action by optionType.
 * 0 opens the system photo picker for images only; 1 and 2 set no margin or big margin; any other
 * value sets landscape orientation. Each setting is written to the activity's view model first.
 * Then the clicked row is highlighted and its icon tinted, so the view passed in must be a
 * LinearLayout.
 */
package app.imagestopdf

import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity

class MarginOptionClickListener(
    val activity: ImageToPdfActivity,
    val optionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (optionType) {

            0 -> {

                // ImageOnly limits the picker to images; the chosen items come back through the
                // callback registered for pickImagesLauncher.
                val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)

                activity.pickImagesLauncher.launch(request)

            }

            1 -> {

                activity.imageToPdfViewModel.marginMode.setValue(MarginMode.NoMargin)

                // A null view, or a view that is not a LinearLayout, makes this cast throw.
                activity.highlightMarginOption(v as LinearLayout)

                activity.applyIconTints(activity.binding.noMarginIcon)
            }

            2 -> {

                activity.imageToPdfViewModel.marginMode.setValue(MarginMode.BigMargin)

                activity.highlightMarginOption(v as LinearLayout)

                activity.applyIconTints(activity.binding.bigMarginIcon)
            }

            else -> {

                // Every optionType other than 0, 1 and 2, such as 3, lands here and changes
                // orientation rather than margin.
                activity.imageToPdfViewModel.orientation.setValue(
                    OrientationType.Landscape
                )

                activity.highlightPageSizeOption(v as LinearLayout)

                activity.applyIconTint(activity.binding.landscapeIcon)
            }
        }
    }
}
