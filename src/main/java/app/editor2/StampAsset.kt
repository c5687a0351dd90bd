/*
 * Immutable record of one stamp: its category, file path and decoded bitmap.
 */
package app.editor2

import android.graphics.Bitmap

data class StampAsset(
    val category: String,
    val filePath: String,
    val bitmap: Bitmap
)
