/*
 * Loads a stamp image from the app's bundled assets on an IO coroutine tied to the activity's
 * lifecycle, then hands the decoded bitmap to stampView on the main thread.
 */
package com.solmerel.signature.StampMaker.stamp

import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.editor2.StampAsset
import cydevan.AssetUtils

fun StampMakerActivity.loadStampAsset(asset: StampAsset) {
    lifecycleScope.launch(Dispatchers.IO) {
        val bitmap = try {
            when {
                // The file extension picks the decoder, assets are read from
                // stamps/<category>/<filePath>, and any other extension yields no bitmap.
                asset.filePath.endsWith(".svg") -> {
                    val inputStream = assets.open("stamps/${asset.category}/${asset.filePath}")
                    AssetUtils.renderSvg(inputStream, 1024, 1024).also {
                        inputStream.close()
                    }
                }
                asset.filePath.endsWith(".png") -> {
                    val inputStream = assets.open("stamps/${asset.category}/${asset.filePath}")
                    BitmapFactory.decodeStream(inputStream).also {
                        inputStream.close()
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            // Any failure to open or decode the asset is logged and turned into null, so the stamp
            // currently shown stays in place.
            e.printStackTrace()
            null
        }

        // The view may only be touched on the main thread.
        withContext(Dispatchers.Main) {
            bitmap?.let {
                stampView.setStamp(it)
            }
        }
    }
}
