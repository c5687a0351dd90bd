/*
 * Writes the captured JPEG bytes to a timestamped file in the external cache and decodes a bitmap,
 * which it stores in AppState. It then hides the progress bar and runs ML Kit barcode scanning on
 * that bitmap. Success goes to a CallbackDispatcher, and failure goes to a
 * DocumentScanResultHandler.
 */
package com.solmerel.signature.DocumentScanner

import android.view.View
import app.callbacks2.DocumentScanResultHandler
import app.callbacks2.SelectorCallback
import app.click.CallbackDispatcher
import state.AppState
import app.listeners2.Logger2
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.otaliastudios.cameraview.PictureResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

suspend fun processPictureTaken(activity: DocumentScanActivity, result: PictureResult) {
    // The file name is built by Logger2.concat from the current time in milliseconds and "1.jpg".
    val childFile2 = File(
        activity.externalCacheDir,
        Logger2.concat(System.currentTimeMillis(), "1.jpg")
    )
    val fileOutputStream = withContext(Dispatchers.IO) {
        FileOutputStream(childFile2)
    }
    withContext(Dispatchers.IO) {
        // use closes the stream even if the write throws.
        fileOutputStream.use { it.write(result.data) }
    }
    val data = result.data
    DocumentScanActivity.decodeBitmap(childFile2, data).also { processedBitmap ->
        AppState.bitmap = processedBitmap
    }
    // The bar is hidden before scanning starts, because process returns at once and its listeners
    // fire later.
    activity.binding.progressBar.visibility = View.GONE

    // Scan the captured bitmap for barcodes.
    val bmp = AppState.bitmap
    // If decoding left AppState.bitmap null, no scan runs and no listener is called.
    bmp?.let {
        // A rotation of 0 means the bitmap is scanned as it is, without turning it.
        val inputImage = InputImage.fromBitmap(it, 0)
        BarcodeScanning.getClient().also { barcodeScanner ->
            barcodeScanner.process(
                inputImage
            )
                .addOnSuccessListener(
                    CallbackDispatcher(
                        7,
                        SelectorCallback(0, activity)
                    )
                )
                .addOnFailureListener(
                    DocumentScanResultHandler(
                        activity,
                        2
                    )
                )
        }
    }
}
