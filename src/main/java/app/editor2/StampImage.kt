/*
 * A bitmap stamp that plugs into the Stamp base class and exposes its position, angle and size
 * through the overridden accessors. duplicate() and clone() build a new StampImage from the
 * current constructor values under an incremented "copy" name, and clone() also offsets the copy.
 */
package app.editor2

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PointF
import com.stamp.maker.creator.stamp.Stamp

/**
 * JvmName renames the Float getters so they don't clash on the JVM with the Int getWidth() and
 * getHeight() overrides below.
 */
data class StampImage (
    private var position: PointF,
    val name: String,
    var color: Int,
    @get:JvmName("getWidthValue") var width: Float,
    @get:JvmName("getHeightValue") var height: Float,
    @get:JvmName("getRotationValue") var rotation: Float,
    val bitmap: Bitmap,
    var alpha: Float,
    var shadow: ShadowStyle = ShadowStyle()
) : Stamp(position,name) {
    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore it. Each instance
     * gets its own anti-aliased paint.
     */
    val paint = Paint().apply {
        isAntiAlias = true
    }


    override fun duplicate(): StampImage {

        // A name such as "Logo copy 3" gives "Logo copy 4". Otherwise " copy 1" is appended, also
        // when the text after the last "copy " isn't a number.
        val newName =
            if (name.substringAfterLast("copy ", "").toIntOrNull() != null) {
                // This branch runs only when "copy " is present, so the substringAfterLast without
                // a default returns just the number text.
                name.substringBeforeLast("copy ") + "copy " + (name.substringAfterLast("copy ").toInt() + 1)
            } else {
                "$name copy 1"
            }

        return StampImage(
            PointF(position.x, position.y),
            newName,
            color,
            width,
            height,
            rotation,
            bitmap,
            alpha
        )

    }

    override fun getAngle(): Float = rotation

    override fun getPosition(): PointF = position

    override fun setPosition(position: PointF) {
        this.position = position
    }

    /**
     * width and height hold half extents: a width of 50.4 gives getWidth() 100 after truncation.
     */
    override fun getWidth(): Int = (2 * width).toInt()

    override fun getHeight(): Int = (2 * height).toInt()

    override fun getHitWidth(): Int = (2 * width).toInt()

    // Like duplicate(), but the copy is shifted by 10 on both axes
    override fun clone(): StampImage {
        // Example: a stamp at (100, 200) yields a copy at (110, 210). The bitmap object is shared
        // with the original.
        val offset = 10f

        val newName =
            if (name.substringAfterLast("copy ", "").toIntOrNull() != null) {
                name.substringBeforeLast("copy ") + "copy " + (name.substringAfterLast("copy ").toInt() + 1)
            } else {
                "$name copy 1"
            }

        return StampImage(
            PointF(position.x + offset, position.y + offset),
            newName,
            color,
            width,
            height,
            rotation,
            bitmap,
            alpha
        )
    }

}
