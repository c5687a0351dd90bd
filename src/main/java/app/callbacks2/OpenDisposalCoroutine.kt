package app.callbacks2

import A9.a_2
import A9.f_2
import android.graphics.Bitmap
import com.solmerel.signature.DocumentScanner.ApplyFilterActivity
import com.solmerel.signature.DocumentScanner.BitmapAsyncUtil
import imagefilters.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import options.FilterOption
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import presets.FilterPreset

/**
 * Applies the effect picked by index to currentBitmap, then records appliedFilter and refreshes
 * the view; an index outside 0..9 changes nothing but is still recorded.
 */
private suspend fun ApplyFilterActivity.openDisposal(index: Int) {
    when (index) {
        // Only the recorded filter changes here; the bitmap is left as it is.
        0 -> appliedFilter = FilterPreset(24, false)
        1 -> {
            loadingDialog!!
            // The view is updated only for a non-null result, but a null result still replaces
            // currentBitmap.
            BitmapAsyncUtil.processBitmapAsync(currentBitmap) { processedBitmap ->
                currentBitmap = processedBitmap
                if (currentBitmap != null) {
                    binding.photoView.setImageBitmap(currentBitmap)
                }
            }
        }

        2 -> {
            appliedFilter = FilterOption(0)
            currentBitmap = AppState.applyBaseFilter(currentBitmap)
        }

        3 -> {
            currentBitmap = AppState.applyContrast(currentBitmap)//增强对比度
        }

        4 -> {
            currentBitmap = AppState.applySharpen(currentBitmap)//锐化效果
        }

        5 -> {
            currentBitmap = AppState.applyInvert(currentBitmap)
        }

        6 -> {
            // A null currentBitmap stays null, and any exception in this pipeline also leaves it
            // null.
            currentBitmap = currentBitmap?.let { bitmap ->
                val originalImage = Mat()
                val grayImage = Mat()
                val inImage = Mat()
                val edge = Mat()
                val outImage = Mat()
                val sharpen = Mat()
                try {
                    Utils.a(bitmap, originalImage, false)
                    Imgproc.i(originalImage, grayImage, 1)
                    Imgproc.i(grayImage, inImage, 41)
                    val srcHsv = ArrayList<Mat>()
                    Core.j(srcHsv, inImage)
                    srcHsv[1].d(srcHsv[1], 1.3, 0.0)
                    Core.g(srcHsv, inImage)
                    Imgproc.i(inImage, grayImage, 55)
                    Core.i(srcHsv[2], srcHsv[2])
                    val cannyImage = Mat()
                    Imgproc.q(
                        srcHsv[2], cannyImage, 150.0, 1
                    )
                    val cannyColor = Mat(grayImage.s(), a_2.b, f_2())
                    grayImage.f(cannyColor, cannyImage)
                    val blur = Mat()
                    Imgproc.d(cannyColor, blur, a_2.b)
                    // Weights 1.5 and -0.5 sum to 1, so flat areas keep their level while edges
                    // are strengthened.
                    Core.a(cannyColor, 1.5, blur, -0.5, grayImage) // 混合
                    cannyColor.d(cannyColor, 1.3, 10.0)
                    val resultBitmap = Bitmap.createBitmap(cannyColor.c(), cannyColor.r(), Bitmap.Config.ARGB_8888)
                    Utils.b(resultBitmap, cannyColor, false)
                    resultBitmap // 返回最终结果
                } catch (e: Exception) {
                    e.printStackTrace()
                    null // 异常时返回 null
                } finally {
                    originalImage?.q()
                    grayImage?.q()
                    inImage?.q()
                    edge?.q()
                    outImage?.q()
                    sharpen?.q()
                }
            }
        }

        7 -> {
            // This repeats case 6 without the 1.3 channel boost and with no try/catch, so an
            // exception here leaves openDisposal.
            currentBitmap = currentBitmap?.let { bitmap ->
                val originalImage = Mat()
                Utils.a(bitmap, originalImage, false)
                val grayMat = Mat()
                Imgproc.i(originalImage, grayMat, 1)
                val convertImg = Mat()
                Imgproc.i(grayMat, convertImg, 41)
                val srcHsv = ArrayList<Mat>()
                Core.j(srcHsv, convertImg)
                val v = srcHsv[2]
                Core.i(v, v)
                val cannyImage = Mat()
                Imgproc.q(v, cannyImage, 150.0, 1)
                val cannyColor = Mat(grayMat.s(), a_2.b, f_2())
                grayMat.f(cannyColor, cannyImage)
                val blur = Mat()
                Imgproc.d(cannyColor, blur, a_2.b)

                // 将边缘检测图与模糊后的 Canny 边缘图叠加，得到锐化后的图像
                Core.a(cannyColor, 1.5, blur, -0.5, grayMat)
                cannyColor.d(cannyColor, 1.3, 10.0)
                val resultBitmap = Bitmap.createBitmap(cannyColor.c(), cannyColor.r(),
                    Bitmap.Config.ARGB_8888)
                Utils.b(resultBitmap, cannyColor, false)

                originalImage.q()
                grayMat.q()
                convertImg.q()
                v.q()
                cannyImage.q()
                cannyColor.q()
                blur.q()

                resultBitmap // 返回最终生成的 Bitmap
            }
            runOnUiThread {
                binding.photoView.setImageBitmap(currentBitmap)
            }
        }

        8 -> {
            currentBitmap = AppState.applyAdjust(currentBitmap)
        }

        9 -> {
            loadingDialog!!
            BitmapAsyncUtil.processBitmapAsyncFallback(currentBitmap) { processedBitmap ->
                currentBitmap = processedBitmap
                if (currentBitmap != null) {
                    binding.photoView.setImageBitmap(currentBitmap)
                }
            }
        }
    }
    // The view may only be touched on the main thread; history gets an entry on every call, even
    // when appliedFilter did not change, so repeats are possible.
    withContext(Dispatchers.Main) {
        filterHistory.add(appliedFilter)//记录滤镜调用历史
        binding.photoView.setImageBitmap(currentBitmap)//刷新图片显示
    }
}
