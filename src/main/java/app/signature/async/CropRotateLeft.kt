/*
 * Builds a new bitmap from the crop view's displayed bitmap through a -90 degree rotation matrix,
 * shows it, and resets default crop points for it. Exceptions from that reset are ignored. The
 * class is a suspend function object taking a CoroutineScope, so an instance can be passed
 * wherever such a block is expected.
 */
package app.signature.async

import android.graphics.Bitmap
import android.graphics.Matrix
import com.solmerel.signature.Activities.ScanSign.CropSignatureActivity
import graphics.MatrixUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CropRotateLeft(private val activity: CropSignatureActivity, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
 override suspend fun invoke(scope: CoroutineScope): Unit = with(activity) {
  var a = binding.cropView?.currentDisplayingBitmap
  if (a != null) {
    val rotateCC_Matrix: Matrix = MatrixUtils.rotationMatrix(-90f)
    a = Bitmap.createBitmap(a, 0, 0, a.width, a.height, rotateCC_Matrix, true)
  }
  // This runs even when nothing was displayed, so setImageBitmap can receive null.
  binding.cropView?.setImageBitmap(a)
  try {
    if (a != null) CropSignatureActivity.setDefaultCropPoints(this, a)
  } catch (e: java.lang.Exception) {
  }

}
}
