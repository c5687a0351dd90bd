/*
 * Receives a bitmap loaded by Glide and hands it to one of two screens chosen by kind. Kind 0
 * stores it in AppState and opens the text processor from a page slider screen; any other kind
 * places it in the crop view of a crop screen.
 */
package app.callbacks2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import state.AppState
import com.solmerel.signature.Activities.CropDocument_Activity
import com.solmerel.signature.DocumentScanner.PageSliderActivity
import com.solmerel.signature.DocumentScanner.TextProcessorActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoadTarget(
    val target: app.HostActivity,
    val kind: Int
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        when (kind) {
            0 -> {
                // The bitmap reaches the next screen through AppState, not the intent; the extra
                // only marks the input type as image.
                AppState.currentBitmap = resource
                val context = target as PageSliderActivity
                val intent = Intent(context, TextProcessorActivity::class.java)
                intent.putExtra("key_text_input_file_type", "image")
                context.startActivity(intent)
                return
            }
            else -> {
                val view = (target as CropDocument_Activity).cropImageView
                // The !! throws if the activity's crop view has not been set yet.
                view!!.setImageToCrop(resource)
                return
            }
        }
    }

    /**
     * Nothing happens on clear, so a bitmap already handed to AppState or the crop view stays
     * there.
     */
    override fun onLoadCleared(drawable: Drawable?) {
        // Nothing to release.
    }
}
