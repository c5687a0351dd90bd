/*
 * Sharpens a bitmap, then scales its contrast and shifts its brightness with OpenCV, returning a
 * new bitmap with the input's size and config. Each setting must lie in 1..100, or require throws
 * IllegalArgumentException.
 */
package app.callbacks2

import org.opencv.core.Size
import android.graphics.Bitmap
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

object ImageAdjuster {
    /**
     * 调节图片的锐度、对比度、亮度
     * @param inputBitmap 输入的 Bitmap
     * @param sharpness 锐度值 (1-100)
     * @param contrast 对比度值 (1-100)
     * @param brightness 亮度值 (1-100)
     * @return 调整后的 Bitmap
     */
    fun applyAdjustments(
        inputBitmap: Bitmap,
        sharpness: Int,
        contrast: Int,
        brightness: Int
    ): Bitmap {
        require(sharpness in 1..100) { "Sharpness value must be between 1 and 100" }
        require(contrast in 1..100) { "Contrast value must be between 1 and 100" }
        require(brightness in 1..100) { "Brightness value must be between 1 and 100" }

        val mat = Mat()
        Utils.bitmapToMat(inputBitmap, mat, false) // 将 Bitmap 转换为 Mat

        // 调整锐度
        val blurred = Mat()
        Imgproc.GaussianBlur(mat, blurred, Size(0.0, 0.0), 3.0) // 高斯模糊
        // This is an unsharp mask: sharpness 50 gives 1.5 x image - 0.5 x blur, which boosts
        // detail that differs from the blur.
        Core.addWeighted(mat, 1.0 + sharpness / 100.0, blurred, -sharpness / 100.0, 0.0, mat) // 混合

        // 调整对比度和亮度
        val alpha = Mat()
        // Alpha is set aside so that the scaling below leaves transparency as it was after
        // sharpening.
        Core.extractChannel(mat, alpha, 3)
        // Contrast 50 and brightness 50 leave pixels unchanged; contrast 100 doubles values and
        // brightness 100 adds 127.5, with 8-bit results clipped to 0..255.
        mat.convertTo(
            mat, -1, 1 + (contrast - 50) * 0.02, ((brightness - 50) * 2.55)
        )
        Core.insertChannel(alpha, mat, 3)

        // 将 Mat 转换回 Bitmap
        val outputBitmap = Bitmap.createBitmap(inputBitmap.width, inputBitmap.height, inputBitmap.config!!)
        Utils.matToBitmap(mat, outputBitmap, false)

        return outputBitmap
    }
}
