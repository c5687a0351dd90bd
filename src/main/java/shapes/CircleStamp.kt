/*
 * Draws a filled ellipse, an outlined one, or both, centred on its position, and makes renamed
 * copies of itself. The horizontal radius is radius; with isOval the vertical radius is scaled by
 * OVAL_RATIO, and the reported height shrinks to match. draw shares one Paint and sets its style,
 * colour and alpha again before the fill pass and before the stroke pass. duplicate, copy and
 * clone all go through copyAt, which carries every setting over and numbers the name.
 */
package shapes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import app.editor2.ShadowStyle
import com.stamp.maker.creator.stamp.Stamp

/**
 * A circle (or oval) element of a stamp, centred on position.
 */
class CircleStamp(
    private var position: PointF,
    val name: String,
    fillColor: Int = Color.GRAY,
    @JvmField var strokeColor: Int = Color.BLACK,
    @JvmField var radius: Float = 100f,
    @JvmField var strokeWidth: Float = 6f,
    @JvmField var strokeDotted: Float = 0f,
    @JvmField var strokeDottedSpace: Float = 0f,
    @JvmField var isFilled: Boolean = false,
    @JvmField var isStokeDotted: Boolean = false,
    @JvmField var alpha: Float = 255f,
    @JvmField var shadow: ShadowStyle = ShadowStyle(),
    @JvmField var isOval: Boolean = false,
    val context: Context? = null,
) : Stamp(position, name) {
    @JvmField var color: Int = fillColor
    private val paint = Paint().apply { isAntiAlias = true }

    override fun getPosition(): PointF = position

    override fun setPosition(position: PointF) {
        this.position = position
    }

    override fun getWidth(): Int = (2 * radius).toInt()

    /**
     * With radius 100 and isOval set, the height is 2 * 100 * 0.6 = 120 while the width stays 200.
     */
    override fun getHeight(): Int = (2 * radius * if (isOval) OVAL_RATIO else 1f).toInt()

    override fun getHitWidth(): Int = (2 * radius).toInt()

    fun draw(canvas: Canvas) {
        if (!visible || hidden) return
        val halfHeight = radius * if (isOval) OVAL_RATIO else 1f
        val rect = RectF(position.x - radius, position.y - halfHeight, position.x + radius, position.y + halfHeight)
        // The dash length is strokeDotted and the gap is half of it plus strokeDottedSpace, so 20
        // and 5 give 20 drawn and 15 skipped.
        paint.pathEffect = if (isStokeDotted && strokeDotted > 0f) {
            DashPathEffect(floatArrayOf(strokeDotted, strokeDotted / 2 + strokeDottedSpace), 0f)
        } else null
        paint.setShadowLayer(shadow.blurRadius, shadow.offsetX, shadow.offsetY, shadow.color)
        if (isFilled) {
            paint.style = Paint.Style.FILL
            paint.color = color
            paint.alpha = alpha.toInt()
            canvas.drawOval(rect, paint)
        }
        if (strokeWidth > 0f) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            paint.alpha = alpha.toInt()
            canvas.drawOval(rect, paint)
        }
    }

    override fun duplicate(): Stamp = copyAt(PointF(position.x, position.y))

    override fun clone(): CircleStamp = copyAt(PointF(position.x + 10, position.y + 10))

    override fun copy(): Any = copyAt(PointF(position.x, position.y))

    private fun copyAt(at: PointF): CircleStamp {
        // A name ending in "copy N", where N is a number, becomes "copy N+1", so "Ring copy 2"
        // turns into "Ring copy 3". Any other name, such as "Ring", gets " copy 1" appended.
        val newName = if (name.substringAfterLast("copy ", "").toIntOrNull() != null) {
            name.substringBeforeLast("copy ") + "copy " + (name.substringAfterLast("copy ").toInt() + 1)
        } else {
            "$name copy 1"
        }
        return CircleStamp(at, newName, color, strokeColor, radius, strokeWidth, strokeDotted,
            strokeDottedSpace, isFilled, isStokeDotted, alpha, shadow, isOval, context)
    }

    companion object {
        const val OVAL_RATIO = 0.6f
    }
}
