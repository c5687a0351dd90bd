package app.editor2

import android.graphics.Color

/**
 * Holds shadow styling parameters for a stamp.
 */
class ShadowStyle {
    /**
     * The fields are mutable, so every holder of this instance sees changes made in place.
     */
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    var blurRadius: Float = 0f
    var color: Int = Color.BLACK
}
