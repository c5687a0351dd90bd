/*
 * Holds one rectangle shape of a stamp: its centre position, size, rotation, fill and stroke
 * colours, corner radius, dash pattern, alpha and shadow, all exposed to Gson under the serialized
 * names given. Setters only store values, and nothing changes on screen until draw runs again and
 * reads every field onto a Canvas through one Paint object reused across calls. toJson2 flattens
 * the state for storage, while duplicate and clone build a new instance with a renamed "copy N"
 * title, clone also shifting it by 10 on each axis. equals and hashCode cover the same fifteen
 * fields, so two shapes match only when every stored field matches.
 */
package com.solmerel.signature.StampMaker.stamp

import app.editor2.ShadowStyle
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.stamp.maker.creator.stamp.Stamp

/**
 * The position is the rectangle's centre, as draw spans half the width and height on each side of
 * it. alpha has no default, and draw passes it to Paint.alpha after toInt, so it is held on the 0
 * to 255 scale.
 */
class StampRectangle(
    @SerializedName("position")
    @Expose
    private var position: PointF = PointF(),
    @SerializedName("name")
    @Expose val name: String,
    @SerializedName("color")
    @Expose private var color: Int = Color.BLACK,
    @SerializedName("strokeColor")
    @Expose private var strokeColor: Int = 0,
    @SerializedName("width")
    @Expose private var width: Float = 50f,
    @SerializedName("height")
    @Expose private var height: Float = 50f,
    @SerializedName("rotation")
    @Expose private var rotation: Float = 0f,
    @SerializedName("strokeWidth")
    @Expose private var strokeWidth: Float = 0f,
    @SerializedName("corner")
    @Expose private var corner: Float = 0f,
    @SerializedName("strokeDotted")
    @Expose private var strokeDotted: Float = 0F,
    @SerializedName("strokeDottedSpace")
    @Expose private var strokeDottedSpace: Float = 0F,
    @SerializedName("isFilled")
    @Expose private var isFilled: Boolean = true,
    @SerializedName("isStokeDotted")
    @Expose private var isStokeDotted: Boolean = false,
    @SerializedName("alpha")
    @Expose private var alpha: Float,
    @SerializedName("shadow")
    @Expose private var shadow: ShadowStyle = ShadowStyle(),
) : Stamp(position, name) {
    /**
     * This Paint is shared by every draw call, so draw sets each attribute it relies on before
     * painting rather than trusting what an earlier call left.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
    }


    fun setRotation(rotation: Float) {
        this.rotation = rotation
    }

    fun setShadow(shadow: ShadowStyle) {
        this.shadow = shadow
    }

    fun setStokeDotted(isStokeDotted: Boolean) {
        this.isStokeDotted = isStokeDotted
    }

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
    }

    fun setStrokeDotted(strokeDotted: Float) {
        this.strokeDotted = strokeDotted
    }


    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
    }


    fun setWidth(width: Float) {
        this.width = width
    }


    /**
     * The position is turned into a map with x and y keys, and the trailing "StampRectangle"
     * string is passed along with the fields so the serialized form carries that label.
     */
    fun toJson2(): String {
        val positionMap = mapOf(
            "x" to position.x,
            "y" to position.y
        )
        val serializable = SerializableStampRectangle(
            positionMap,
            name,
            color,
            strokeColor,
            width,
            height,
            rotation,
            strokeWidth,
            corner,
            strokeDotted,
            strokeDottedSpace,
            isFilled,
            isStokeDotted,
            alpha,
            shadow,
            "StampRectangle"
        )

        return Gson().toJson(serializable)
    }


    /**
     * The copy stays at the same spot but gets its own PointF, so moving the copy later does not
     * move the original.
     */
    override fun duplicate(): Stamp {
        val deepCopyPosition = PointF(position.x, position.y)
        // Names with no "copy " in them at all take the else branch.
        val deepCopyName = if (name.substringAfterLast("copy ", "").toIntOrNull() != null)
        {
            // "Rect copy 2" gives "Rect copy 3". A name whose text after its last "copy " is not an
            // integer gets " copy 1" appended instead.
            val baseName = name.substringBeforeLast("copy ")
            val number = name.substringAfterLast("copy ").toInt() + 1
            "${baseName}copy $number"
        }
        else {
            "$name copy 1"
        }

        return StampRectangle(deepCopyPosition,
            name = deepCopyName,
            color = color,
            strokeColor = strokeColor,
            width = width,
            height = height,
            rotation = rotation,
            strokeWidth = strokeWidth,
            corner = corner,
            strokeDotted = strokeDotted,
            strokeDottedSpace = strokeDottedSpace,
            isFilled = isFilled,
            isStokeDotted = isStokeDotted,
            alpha = alpha,
            shadow = shadow)
    }

    override fun getRotation(): Float {
        return rotation
    }

    /**
     * Truncates toward zero, so a height of 49.9 gives 49.
     */
    override fun getHeightInt(): Int {
        return height.toInt()
    }

    override fun getPosition(): PointF {
        return position
    }

    /**
     * Every field checked here is also mixed into hashCode, which keeps equal shapes giving equal
     * hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StampRectangle) return false

        if (position != other.position) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (strokeColor != other.strokeColor) return false
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false
        if (rotation.compareTo(other.rotation) != 0) return false
        if (strokeWidth.compareTo(other.strokeWidth) != 0) return false
        if (corner.compareTo(other.corner) != 0) return false
        if (strokeDotted.compareTo(other.strokeDotted) != 0) return false
        if (strokeDottedSpace.compareTo(other.strokeDottedSpace) != 0) return false
        if (isFilled != other.isFilled) return false
        if (isStokeDotted != other.isStokeDotted) return false
        if (alpha.compareTo(other.alpha) != 0) return false
        if (shadow != other.shadow) return false

        return true
    }

    override fun getWidthInt(): Int {
        return width.toInt()
    }

    override fun setPosition(position: PointF) {
        this.position = position
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color
        result = 31 * result + strokeColor
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + corner.hashCode()
        result = 31 * result + strokeDotted.hashCode()
        result = 31 * result + strokeDottedSpace.hashCode()
        result = 31 * result + isFilled.hashCode()
        result = 31 * result + isStokeDotted.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + shadow.hashCode()
        return result
    }

    /**
     * Unlike duplicate, the copy is offset by 10 on both axes, so a shape at (100, 40) gives a
     * copy at (110, 50); the name is renamed the same way.
     */
    public override fun clone(): StampRectangle {
        val deepCopyPosition = PointF(position.x + 10, position.y + 10)
        val deepCopyName = if (name.substringAfterLast("copy ", "").toIntOrNull() != null)
        {
            val baseName = name.substringBeforeLast("copy ")
            val number = name.substringAfterLast("copy ").toInt() + 1
            "${baseName}copy $number"
        }
        else {
            "$name copy 1"
        }
            return StampRectangle(deepCopyPosition,
                name = deepCopyName,
                color = color,
                strokeColor = strokeColor,
                width = width,
                height = height,
                rotation = rotation,
                strokeWidth = strokeWidth,
                corner = corner,
                strokeDotted = strokeDotted,
                strokeDottedSpace = strokeDottedSpace,
                isFilled = isFilled,
                isStokeDotted = isStokeDotted,
                alpha = alpha,
                shadow = shadow
            )
        }

    /**
     * Does nothing unless the inherited visible flag is set. With position (100, 100), width 50
     * and height 30, the horizontal edges are 75 and 125 and the vertical ones 115 and 85.
     */
    fun draw(canvas: Canvas) {

        if (visible) {
            paint.color = color
            paint.style = if (isFilled) Paint.Style.FILL else Paint.Style.STROKE
            // The four intervals repeat as dash, gap, half dash, gap: strokeDotted 8 and space 4
            // give 8 on, 4 off, 4 on, 4 off, starting 10 pixels into that pattern.
            if (isStokeDotted) {
                paint.setPathEffect(
                    DashPathEffect(
                        floatArrayOf(strokeDotted, strokeDottedSpace, strokeDotted / 2, strokeDottedSpace),
                        10f
                    )
                )
                paint.strokeCap = Paint.Cap.ROUND
            } else {
                // Replaces the path effect on the shared paint so a dotted pattern set by an
                // earlier call does not carry over.
                paint.setPathEffect(
                    DashPathEffect(
                        floatArrayOf(0F, 0F), 0f
                    )
                )
            }
            // Set before the first pass, so an unfilled rectangle is already outlined in color at
            // this width.
            paint.setStrokeWidth(strokeWidth)
            Log.d("TAG", "draw on canvas: " + paint.strokeWidth)
            canvas.apply {
                // Saved before rotating about the centre and restored only after the stroke pass,
                // so both passes share the same rotation.
                save()
                rotate(rotation, position.x, position.y)
                paint.clearShadowLayer()
                // Applied after the color because setting a colour also replaces the paint's alpha
                // with the colour's own; a stored 127.9 becomes 127.
                paint.alpha = alpha.toInt()
                paint.setShadowLayer(shadow.blurRadius,
                    shadow.offsetX,
                    shadow.offsetY,
                    shadow.color)
                drawRoundRect(position.x - this@StampRectangle.width / 2, position.y + this@StampRectangle.height / 2,
                    position.x + this@StampRectangle.width / 2, position.y - this@StampRectangle.height / 2, corner, corner,
                    paint)
            }
            // Draw stroke if strokeWidth > 0
            if (strokeWidth > 0f) {
                // The style is forced to STROKE for the outline pass; the next draw sets it again
                // from isFilled before painting.
                paint.style = Paint.Style.STROKE
                paint.color = strokeColor
                paint.setShadowLayer(shadow.blurRadius,
                    shadow.offsetX,
                    shadow.offsetY,
                    shadow.color)
                // Reapplied because setting strokeColor just above reset the paint alpha.
                paint.alpha = alpha.toInt()
                canvas.drawRoundRect(position.x - width / 2, position.y + height / 2,
                    position.x + width / 2, position.y - height / 2, corner, corner,
                    paint)
            }
            canvas.restore()
        }
    }


    fun getAlpha(): Float {
        return alpha
    }

    fun getColor(): Int {
        return color
    }

    fun getCorner(): Float {
        return corner
    }

    override fun getHeight(): Float {
        return height
    }

    fun getRotationValue(): Float {
        return rotation
    }

    fun getShadow(): ShadowStyle {
        return shadow
    }

    fun getStrokeColor(): Int {
        return strokeColor
    }

    fun getStrokeDotted(): Float {
        return strokeDotted
    }

    fun getStrokeWidth(): Float {
        return strokeWidth
    }

    override fun getWidth(): Float {
        return width
    }

    override fun toString(): String {
        return "StampRectangle(position=$position, name=$name, color=$color, strokeColor=$strokeColor, width=$width, height=$height, rotation=$rotation, strokeWidth=$strokeWidth, corner=$corner, strokeDotted=$strokeDotted, strokeDottedSpace=$strokeDottedSpace, isFilled=$isFilled, isStokeDotted=$isStokeDotted, alpha=$alpha, shadow=$shadow)"
    }

    fun isFilled(): Boolean {
        return isFilled
    }

    /**
     * Takes effect at the next draw, which truncates it to an int for the paint.
     */
    fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setCorner(corner: Float) {
        this.corner = corner
    }

    fun fill() {
        isFilled = true
    }

    fun setHeight(height: Float) {
        this.height = height
    }
}
