/*
 * Keeps the shared LiveData that LoadStampsCoroutine fills with stamp and logo thumbnails, and
 * rasterizes an SVG stream into a bitmap of a given pixel size.
 */
package cydevan

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import com.caverock.androidsvg.SVG
import app.editor2.StampAsset
import java.io.InputStream

object AssetUtils {
    val stampsMutable =
        MutableLiveData<List<StampAsset>>()
    val stamps = stampsMutable

    val logosMutable =
        MutableLiveData<List<StampAsset>>()
    val logos = logosMutable

    /**
     * Forces the SVG document size to width by height, so its picture fills the new bitmap. Any
     * parse or render failure is printed and gives null, and the caller still closes the stream.
     */
    fun renderSvg(inputStream: InputStream, width: Int, height: Int): Bitmap? {
        return try {
            val svg = SVG.getFromInputStream(inputStream)
            val scale = width.toFloat()
            svg.setDocumentWidth(scale)
            svg.setDocumentHeight(height.toFloat())
            val picture = svg.renderToPicture()
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            canvas.drawPicture(picture)
            bmp
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
