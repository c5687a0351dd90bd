package app.share

import android.graphics.Bitmap
import app.signature.SignatureType

/**
 * Each rendered page arrives with its bitmap and SignatureType.
 */
interface PageRenderListener {
    fun onPageRendered(bitmap: Bitmap, signatureType: SignatureType)
    fun onComplete()
}
