package app.share

import android.graphics.Bitmap
import app.annotation.AnnotationType

/**
 * Each rendered page arrives with its bitmap and AnnotationType.
 */
interface PageRenderListener {
    fun onPageRendered(bitmap: Bitmap, signatureType: AnnotationType)
    fun onComplete()

    /** The sheet's "new signature" card: the host opens a signature screen. */
    fun onSignatureClick() {}
}
