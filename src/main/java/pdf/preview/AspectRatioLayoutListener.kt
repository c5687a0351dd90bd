/*
 * After layout, resizes the ImageView's parent CardView to match the PDF page's width/height
 * ratio, then unregisters itself so the resize happens once.
 */
package pdf.preview

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.cardview.widget.CardView

class AspectRatioLayoutListener(
    val pageWidth: Int,
    val pageHeight: Int,
    val imageView: ImageView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val imageAspectRatio = pageWidth.toFloat() / pageHeight
        val view = imageView
        val containerWidth = view.width
        val containerHeight = view.height
        val cardView = view.parent as CardView
        val layoutParams = cardView.layoutParams
        val containerAspectRatio = containerWidth.toFloat() / containerHeight

        // A container wider than the page keeps the card width and derives the height: a 600x800
        // page (ratio 0.75) with card width 900 gives height 1200. Otherwise the height is kept
        // and the width derived.
        if (containerAspectRatio > imageAspectRatio) {
            layoutParams.height = (cardView.width / imageAspectRatio).toInt()
        } else {
            layoutParams.width = (cardView.height * imageAspectRatio).toInt()
        }
        cardView.layoutParams = layoutParams
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
