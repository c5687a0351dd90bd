/*
 * Receives the result of a Glide load and hands it to the crop view as the image to crop. The
 * resource is cast to Bitmap, so the load must produce a bitmap or the cast throws.
 */
package app.ui.listeners

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.solmerel.signature.Activities.CropDocument_Activity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Target that receives the image bitmap when loading completes.
 */
class ImageLoadTarget(
    val activity: CropDocument_Activity
) : CustomTarget<Any>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        val bitmap = resource as Bitmap
        activity.cropImageView!!.setImageToCrop(bitmap)
    }

    /**
     * A failed or cleared load leaves the view unchanged.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onLoadCleared(placeholder: Drawable?) {}
}
