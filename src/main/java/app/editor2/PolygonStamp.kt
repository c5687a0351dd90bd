/*
 * Draws a regular polygon or star as a stamp element: buildPath recomputes the outline from
 * position, radius, sides and radius1 on each call, and draw fills and/or strokes it with corner
 * rounding, dashes, shadow and rotation about the position. The copy methods build a new instance
 * with the same styling and a numbered name.
 */
package app.editor2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PointF
import com.stamp.maker.creator.stamp.Stamp
import kotlin.math.cos
import kotlin.math.sin

/**
 * A regular polygon element of a stamp (sides corners on a circle of radius around position).
 * With radius1 > 0 the corners alternate with inner points on a circle of radius1 (a star).
 */
class PolygonStamp(
    private var position: PointF,
    val name: String,
    fillColor: Int = Color.GRAY,
    @JvmField var strokeColor: Int = Color.BLACK,
    @JvmField var radius: Float = 100f,
    @JvmField var strokeWidth: Float = 6f,
    @JvmField var sides: Int = 6,
    @JvmField var radius1: Float = 0f,
    @JvmField var strokeDotted: Float = 0f,
    @JvmField var strokeDottedSpace: Float = 0f,
    @JvmField var isFilled: Boolean = false,
    @JvmField var isStokeDotted: Boolean = false,
    @JvmField var alpha: Float = 255f,
    @JvmField var shadow: ShadowStyle = ShadowStyle(),
    val context: Context? = null,
    @JvmField var rotation: Float = 0f,
) : Stamp(position, name) {
    @JvmField var color: Int = fillColor
    @JvmField var sideCorner: Float = 0f
    private val paint = Paint().apply { isAntiAlias = true }

    override fun getPosition(): PointF = position

    override fun setPosition(position: PointF) {
        this.position = position
    }

    override fun getRotation(): Float = rotation

    /**
     * Width, height and hit width are the outer circle's diameter truncated to an int: radius
     * 100.4 gives 200.
     */
    override fun getWidth(): Int = (2 * radius).toInt()

    override fun getHeight(): Int = (2 * radius).toInt()

    override fun getHitWidth(): Int = (2 * radius).toInt()

    fun buildPath(): Path {
        val path = Path()
        // Fewer than 3 sides are drawn as a triangle; the sides field itself keeps its value.
        val n = sides.coerceAtLeast(3)
        val star = radius1 > 0f
        // A star alternates outer and inner points, so it needs twice as many vertices: 5 sides
        // give 10 points, odd ones on radius1.
        val points = if (star) n * 2 else n
        for (i in 0 until points) {
            val r = if (star && i % 2 == 1) radius1 else radius
            // Points start at -90 degrees, the top of the circle since y grows downward, and step
            // evenly: with 6 points, i = 1 lands at -30 degrees.
            val angle = Math.toRadians(-90.0 + 360.0 * i / points)
            val x = position.x + r * cos(angle).toFloat()
            val y = position.y + r * sin(angle).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }

    fun draw(canvas: Canvas) {
        if (!visible || hidden) return
        val path = buildPath()
        var effect: PathEffect? = if (sideCorner > 0f) CornerPathEffect(sideCorner) else null
        if (isStokeDotted && strokeDotted > 0f) {
            // The gap is half the dash plus the extra space: dash 20 with space 4 gives 20 on, 14
            // off.
            val dash = DashPathEffect(floatArrayOf(strokeDotted, strokeDotted / 2 + strokeDottedSpace), 0f)
            // ComposePathEffect applies the corner rounding first, then dashes the rounded
            // outline.
            effect = if (effect != null) ComposePathEffect(dash, effect) else dash
        }
        canvas.save()
        // Rotation is in degrees about the polygon's centre; save and restore keep it off later
        // drawing on the canvas.
        canvas.rotate(rotation, position.x, position.y)
        paint.pathEffect = effect
        paint.setShadowLayer(shadow.blurRadius, shadow.offsetX, shadow.offsetY, shadow.color)
        if (isFilled) {
            paint.style = Paint.Style.FILL
            paint.color = color
            // Alpha is set after color because setting the color also replaces the paint's alpha.
            paint.alpha = alpha.toInt()
            canvas.drawPath(path, paint)
        }
        if (strokeWidth > 0f) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            paint.alpha = alpha.toInt()
            canvas.drawPath(path, paint)
        }
        canvas.restore()
    }

    override fun duplicate(): Stamp = copyAt(PointF(position.x, position.y))

    override fun clone(): PolygonStamp = copyAt(PointF(position.x + 10, position.y + 10))

    override fun copy(): Any = copyAt(PointF(position.x, position.y))

    private fun copyAt(at: PointF): PolygonStamp {
        // 'Hex copy 2' becomes 'Hex copy 3'; a name with no number after its last 'copy ', such as
        // 'Hex', becomes 'Hex copy 1'.
        val copyNumber = name.substringAfterLast("copy ", "").toIntOrNull()
        val newName = if (copyNumber != null) {
            name.substringBeforeLast("copy ") + "copy " + (copyNumber + 1)
        } else {
            "$name copy 1"
        }
        // The same shadow object is passed to the new instance; sideCorner is not a constructor
        // parameter, so it is copied afterwards.
        return PolygonStamp(at, newName, color, strokeColor, radius, strokeWidth, sides, radius1,
            strokeDotted, strokeDottedSpace, isFilled, isStokeDotted, alpha, shadow, context, rotation)
            .also { it.sideCorner = sideCorner }
    }
}
