/*
 * Sets an option in ImageToPdfActivity's view model when a row is clicked, then highlights that
 * row and tints its icon. optionType 0 chooses small margin; any other value chooses portrait
 * orientation.
 */
package app.imagestopdf

import android.view.View
import android.widget.LinearLayout
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity

class OrientationClickListener(
    val activity: ImageToPdfActivity,
    val optionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (optionType) {

            0 -> {

                activity.imageToPdfViewModel.marginMode.setValue(MarginMode.SmallMargin)

                // The view must be a LinearLayout, or this cast throws.
                activity.highlightMarginOption(v as LinearLayout)

                activity.applyIconTints(activity.binding.smallMarginIcon)
            }

            else -> {

                activity.imageToPdfViewModel.orientation.setValue(
                    OrientationType.Portrait
                )

                activity.highlightPageSizeOption(v as LinearLayout)

                activity.applyIconTint(activity.binding.portraitIcon)
            }
        }
    }
}
