package com.solmerel.signature.DocumentScanner

import android.view.View
import app.callbacks2.DocumentScanResultHandler
import app.callbacks2.SelectorCallback
import app.click.CallbackDispatcher
import state.AppState
import app.listeners2.Logger2
import com.google.android.gms.internal.mlkit_vision_barcode.zzui
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import com.google.mlkit.vision.barcode.internal.zzb
import com.google.mlkit.vision.barcode.internal.zze
import com.google.mlkit.vision.barcode.internal.zzg
import com.google.mlkit.vision.barcode.internal.zzk
import com.google.mlkit.vision.common.InputImage
import com.otaliastudios.cameraview.PictureResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

/**
 * Saves the captured picture to the cache, publishes the decoded bitmap in AppState, then scans it
 * for barcodes.
 */
suspend fun processPictureTaken(activity: DocumentScanActivity, result: PictureResult) {
    // The millisecond timestamp in the name gives each capture its own cache file.
    val childFile2 = File(
        activity.externalCacheDir,
        Logger2.concat(System.currentTimeMillis(), "1.jpg")
    )
    val fileOutputStream = withContext(Dispatchers.IO) {
        FileOutputStream(childFile2)
    }
    // The file is written before decodeBitmap receives it.
    withContext(Dispatchers.IO) {
        fileOutputStream.write(result.data)
    }
    val data = result.data
    DocumentScanActivity.decodeBitmap(childFile2, data).also { processedBitmap ->
        AppState.bitmap = processedBitmap
    }
    // The progress bar hides before the scan ends, because scan results arrive later through the
    // task listeners.
    activity.binding.progressBar.visibility = View.GONE

    // Scan the captured bitmap for barcodes.
    val bmp = AppState.bitmap
    // A null bitmap skips the scan, so neither listener runs.
    bmp?.let {
        val inputImage = InputImage.a(it)
        // Success goes through CallbackDispatcher to SelectorCallback, and failure goes to
        // DocumentScanResultHandler. Both run after this function returns.
        MlKitContext.c().a(zzg::class.java).also { zzgVar ->
            BarcodeScannerImpl(
                BarcodeScannerImpl.s,
                zzgVar.a.b(BarcodeScannerImpl.s) as zzk,
                zzgVar.b.a
                    .get() as Executor,
                zzui.zzb(if (zzb.c()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"),
                zzgVar.c
            ).also { barcodeScannerImpl ->
                barcodeScannerImpl.a(
                    inputImage
                )
                    .onSuccessTask(zze(barcodeScannerImpl, inputImage.b, inputImage.c))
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
}
