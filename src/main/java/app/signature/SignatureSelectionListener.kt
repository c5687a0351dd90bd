package app.signature

import android.graphics.Bitmap

/**
 * A screen that takes a signature (or stamp) picked or drawn in a signature sheet. A picked
 * signature goes to onBitmapSelected.
 */
interface SignatureSelectionListener {
    fun onBitmapSelected(bitmap: Bitmap) {}

    fun onSignatureSelected(bitmap: Bitmap) {
        onBitmapSelected(bitmap)
    }

    fun onSignatureSelected(bitmap: Bitmap, type: SignatureType) {
        onBitmapSelected(bitmap)
    }

    fun onSignatureCreated(bitmap: Bitmap, signatureType: SignatureType) {}

    /** Whether picking in the sheet is still allowed (the sheet turns it off as it closes). */
    fun setSelectionEnabled(enabled: Boolean) {}

    /** Draw a new signature (false) or take an existing one (true). */
    fun onSignChoice(useExisting: Boolean) {}
}
