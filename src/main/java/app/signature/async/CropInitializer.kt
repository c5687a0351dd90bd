/*
 * Hands the activity's bitmap to the crop view, then, when that bitmap is non-null, sets default
 * crop points from the view's displayed bitmap, ignoring any exception.
 */
package app.signature.async

import com.solmerel.signature.Activities.ScanSign.CropSignatureActivity

suspend fun CropSignatureActivity.CropInitializer() {
  binding.cropView!!.setDragLimit(false)
  binding.cropView!!.setImageToCrop(bitmap)
  try {
    if (bitmap != null) {
      val currentDisplayingBitmap = binding.cropView!!.currentDisplayingBitmap
      CropSignatureActivity.setDefaultCropPoints(this, currentDisplayingBitmap)
    }
  } catch (ee: Exception) {
  }
}
