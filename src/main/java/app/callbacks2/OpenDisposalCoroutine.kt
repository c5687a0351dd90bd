/*
 * Applies the filter chosen by index to the activity's currentBitmap. Then, on the main thread, it
 * appends appliedFilter to filterHistory and shows currentBitmap in the preview. Indexes 0 and 2
 * set appliedFilter; the other indexes keep its previous value. Indexes 1 and 9 pass the bitmap to
 * BitmapAsyncUtil and take the result in a callback; 3, 4, 5 and 8 delegate to AppState; 6 and 7
 * run an inline OpenCV pipeline that keeps only bright pixels and sharpens them. Any other index
 * changes nothing but still records history and refreshes.
 */
package app.callbacks2

import android.graphics.Bitmap
import com.solmerel.signature.DocumentScanner.ApplyFilterActivity
import com.solmerel.signature.DocumentScanner.BitmapAsyncUtil
import state.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.imgproc.Imgproc
import app.util.AppHelpers

/**
 * The pixel work runs on the caller's dispatcher; only the final block switches to Main.
 */
private suspend fun ApplyFilterActivity.openDisposal(index: Int) {
    when (index) {
        // Records filter code 24 without touching the bitmap.
        0 -> appliedFilter = AppHelpers(24, false)
        1 -> {
            // Evaluating loadingDialog!! throws if the dialog is null, before any processing
            // starts.
            loadingDialog!!
            // The callback replaces currentBitmap and updates the preview only when the result is
            // non-null.
            BitmapAsyncUtil.processBitmapAsync(currentBitmap) { processedBitmap ->
                currentBitmap = processedBitmap as Bitmap?
                if (currentBitmap != null) {
                    binding.imagePreview.setImageBitmap(currentBitmap)
                }
            }
        }

        2 -> {
            appliedFilter = AppHelpers(0)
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
            currentBitmap = currentBitmap?.let { bitmap ->
                val originalImage = Mat()
                val grayImage = Mat()
                val inImage = Mat()
                val edge = Mat()
                val outImage = Mat()
                val sharpen = Mat()
                try {
                    Utils.bitmapToMat(bitmap, originalImage, false)
                    // This RGB copy is later overwritten with the saturation-boosted image and
                    // serves as the colour source.
                    Imgproc.cvtColor(originalImage, grayImage, Imgproc.COLOR_RGBA2RGB)
                    Imgproc.cvtColor(grayImage, inImage, Imgproc.COLOR_RGB2HSV)
                    val srcHsv = ArrayList<Mat>()
                    Core.split(inImage, srcHsv)
                    // Scales saturation by 1.3 with clipping, so 100 becomes 130 and 220 becomes
                    // 255.
                    srcHsv[1].convertTo(srcHsv[1], -1, 1.3, 0.0)
                    Core.merge(srcHsv, inImage)
                    Imgproc.cvtColor(inImage, grayImage, Imgproc.COLOR_HSV2RGB)
                    // srcHsv[2] still holds the original V because only srcHsv[1] was scaled;
                    // inverting it lets the inverse threshold select bright pixels.
                    Core.bitwise_not(srcHsv[2], srcHsv[2])
                    val cannyImage = Mat()
                    // The mask is 255 where inverted V <= 150, that is original V >= 105: V 200
                    // inverts to 55 and is kept, while V 50 inverts to 205 and becomes zero.
                    Imgproc.threshold(
                        srcHsv[2], cannyImage, 150.0, 255.0, Imgproc.THRESH_BINARY_INV
                    )
                    val cannyColor = Mat(grayImage.size(), CvType.CV_8U, Scalar(0.0))
                    // copyTo reallocates cannyColor to the three-channel type, zero-filled, so
                    // pixels outside the mask end up black.
                    grayImage.copyTo(cannyColor, cannyImage)
                    val blur = Mat()
                    // In 8-bit depth, negative Laplacian responses clip to 0; subtracting half of
                    // this from 1.5 times the image sharpens edges.
                    Imgproc.Laplacian(cannyColor, blur, CvType.CV_8U)
                    Core.addWeighted(cannyColor, 1.5, blur, -0.5, 0.0, cannyColor) // 混合
                    // Final gain and offset: 100 becomes 140, 200 clips to 255, and black becomes
                    // 10.
                    cannyColor.convertTo(cannyColor, -1, 1.3, 10.0)
                    val resultBitmap = Bitmap.createBitmap(cannyColor.cols(), cannyColor.rows(), Bitmap.Config.ARGB_8888)
                    Utils.matToBitmap(cannyColor, resultBitmap, false)
                    srcHsv.forEach { it.release() }
                    cannyImage.release()
                    cannyColor.release()
                    blur.release()
                    resultBitmap // 返回最终结果
                } catch (e: Exception) {
                    e.printStackTrace()
                    null // 异常时返回 null
                } finally {
                    originalImage?.release()
                    grayImage?.release()
                    inImage?.release()
                    edge?.release()
                    outImage?.release()
                    sharpen?.release()
                }
            }
        }

        7 -> {
            // Same pipeline as case 6 but without the saturation boost or exception handling, so
            // an OpenCV exception propagates out of the function.
            currentBitmap = currentBitmap?.let { bitmap ->
                val originalImage = Mat()
                Utils.bitmapToMat(bitmap, originalImage, false)
                val grayMat = Mat()
                Imgproc.cvtColor(originalImage, grayMat, Imgproc.COLOR_RGBA2RGB)
                val convertImg = Mat()
                Imgproc.cvtColor(grayMat, convertImg, Imgproc.COLOR_RGB2HSV)
                val srcHsv = ArrayList<Mat>()
                Core.split(convertImg, srcHsv)
                val v = srcHsv[2]
                Core.bitwise_not(v, v)
                val cannyImage = Mat()
                Imgproc.threshold(v, cannyImage, 150.0, 255.0, Imgproc.THRESH_BINARY_INV)
                val cannyColor = Mat(grayMat.size(), CvType.CV_8U, Scalar(0.0))
                grayMat.copyTo(cannyColor, cannyImage)
                val blur = Mat()
                Imgproc.Laplacian(cannyColor, blur, CvType.CV_8U)

                // 将边缘检测图与模糊后的 Canny 边缘图叠加，得到锐化后的图像
                Core.addWeighted(cannyColor, 1.5, blur, -0.5, 0.0, cannyColor)
                cannyColor.convertTo(cannyColor, -1, 1.3, 10.0)
                val resultBitmap = Bitmap.createBitmap(cannyColor.cols(), cannyColor.rows(),
                    Bitmap.Config.ARGB_8888)
                Utils.matToBitmap(cannyColor, resultBitmap, false)

                originalImage.release()
                grayMat.release()
                convertImg.release()
                v.release()
                cannyImage.release()
                cannyColor.release()
                blur.release()

                resultBitmap // 返回最终生成的 Bitmap
            }
            // Posts a preview update; the Main block below sets the same bitmap again.
            runOnUiThread {
                binding.imagePreview.setImageBitmap(currentBitmap)
            }
        }

        8 -> {
            currentBitmap = AppState.applyAdjust(currentBitmap)
        }

        9 -> {
            loadingDialog!!
            // Same flow as case 1, using the fallback processing routine.
            BitmapAsyncUtil.processBitmapAsyncFallback(currentBitmap) { processedBitmap ->
                currentBitmap = processedBitmap as Bitmap?
                if (currentBitmap != null) {
                    binding.imagePreview.setImageBitmap(currentBitmap)
                }
            }
        }
    }
    withContext(Dispatchers.Main) {
        // For indexes other than 0 and 2, this appends whatever appliedFilter already held.
        filterHistory.add(appliedFilter)//记录滤镜调用历史
        binding.imagePreview.setImageBitmap(currentBitmap)//刷新图片显示
    }
}
