/*
 * StampText holds the text and styling of one text stamp and keeps a fill TextPaint, a stroke
 * TextPaint and the Layouts built from them in step with that styling. Construction first builds
 * both paints from the constructor values, then calls updateLayout. The size, spacing,
 * stroke-width and typeface setters each store the new value, change the paints and call
 * updateLayout again, so a layout is rebuilt after every paint change. getWidth and getHeight come
 * from fillLayout, while equals, hashCode and copy work only on the constructor fields.
 */
package com.solmerel.signature.StampMaker.stamp

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log

import app.editor2.CharOffsetSpan
import app.editor2.ShadowStyle

import com.google.gson.annotations.SerializedName
import com.stamp.maker.creator.stamp.Stamp

import kotlin.math.sin

/**
 * The JvmName renames keep the generated Java setters for size, spacing and strokeWidth, and the
 * getter for rotation, apart from the hand-written setSize, setSpacing, setStrokeWidth and
 * getRotation, which would otherwise have the same JVM signatures. Assigning one of these
 * properties directly only stores the value, so it does not clamp it, change a paint or rebuild a
 * layout; Gson writes _type under the key "type".
 */
class StampText @JvmOverloads constructor(
    var text: String = "",
    private var position: PointF = PointF(),
    var color: Int = Color.BLACK,
    @set:JvmName("assignSize") var size: Float = 12.0f,
    val isRounded: Boolean = false,
    @get:JvmName("rotationValue") var rotation: Float = 0f,
    var radius: Float = 100f,
    var arc: Float = 180f,
    @set:JvmName("assignSpacing") var spacing: Float = 0f,
    var isBold: Boolean = false,
    var isItalic: Boolean = false,
    var isUnderline: Boolean = false,
    var isStrikeThrough: Boolean = false,
    var shadow: ShadowStyle = ShadowStyle(),
    @set:JvmName("assignStrokeWidth") var strokeWidth: Float = 0f,
    var strokeColor: Int = Color.BLACK,
    var font: Typeface = Typeface.DEFAULT,
    val alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    var isBottomCurve: Boolean = false,
    var fontFamilyName: String = "",
    @SerializedName("type") private val _type: String = "StampText"
) : Stamp(position, text) {

    companion object {
        /**
         * Shared by every instance: its looper belongs to a HandlerThread started once, when the
         * companion is first initialized, so work posted to it runs off the main thread, one task
         * at a time in the order posted.
         */
        val fontRequestHandler = Handler(HandlerThread("FontRequest").apply { start() }.looper)
        var defaultTypeface: Typeface = Typeface.DEFAULT
        @JvmStatic
        fun updateLayout(text: StampText) {
            val content = text.text
            // isBoring gives metrics only for text simple enough to lay out as one plain line; for
            // text such as a string with a line break it returns null, and the StaticLayout branch
            // is used.
            val boring = BoringLayout.isBoring(content, text.fillPaint)
            // The layout width is the one-line advance of the whole string, including the paint's
            // letter spacing; empty text gives width 0.
            val width = text.fillPaint.measureText(text.text).toInt()
            if (boring != null) {
                if (text.strokeWidth > 0) {
                    text.strokeLayout = BoringLayout.make(
                        text.text,
                        text.strokePaint,
                        width,
                        text.alignment,
                        1f,
                        0f,
                        boring,
                        false
                    )
                }
                // Line spacing multiplier 1 and extra 0, so the spacing field has no effect on
                // line height in this branch.
                text.fillLayout = BoringLayout.make(
                    text.text,
                    text.fillPaint,
                    width,
                    text.alignment, 1f,
                    0f,
                    boring,
                    false
                )
            } else {
                val builder = StaticLayout.Builder.obtain(
                    text.text,
                    0,
                    text.text.length,
                    text.fillPaint,
                    width
                )
                builder.setAlignment(text.alignment)
                // The same spacing value that the paints use as letterSpacing in ems is given here
                // as extra pixels per line; for example, 0.5 adds half a pixel to each line.
                builder.setLineSpacing(text.spacing, 1f)
                builder.setIncludePad(false)
                if (text.strokeWidth > 0) {
                    text.strokeLayout =
                        StaticLayout.Builder.obtain(
                            text.text,
                            0,
                            text.text.length,
                            text.strokePaint,
                            width
                        )
                            .setAlignment(text.alignment)
                            .setLineSpacing(text.spacing, 1f)
                            .setIncludePad(false)
                            .build()
                }
                val spannableText = SpannableString(text.text)

                // Each character gets its own offset span, following a sine curve
                val length = text.text.length
                for (i in 0 until length) {
                    // The offsets follow 100·sin(i/2): i=0 gives 0, i=1 about 47.9 and i=3 about
                    // 99.7.
                    val offset = (100 * sin((0.5f * i).toDouble())).toFloat()
                    Log.e("TAG", "updateLayout: $offset")
                    spannableText.setSpan(
                        CharOffsetSpan(offset),
                        i,
                        i + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                // The fill layout takes the plain text, as the stroke layout does, so that the
                // outline stays on the glyphs; the wave spans above are not laid out.
                text.fillLayout = StaticLayout.Builder.obtain(
                    text.text,
                    0,
                    text.text.length,
                    text.fillPaint,
                    width
                )
                    .setAlignment(text.alignment)
                    .setLineSpacing(text.spacing, 1f)
                    .setIncludePad(false)
                    .build()
            }
        }
    }

    /**
     * Draws the glyph bodies and is the only paint that gets underline and strike-through, so the
     * outline is never underlined.
     */
    val fillPaint = TextPaint()

    /**
     * Set to STROKE style in init, so it draws only glyph outlines, strokeWidth pixels wide.
     */
    val strokePaint = TextPaint()

    /**
     * Null until updateLayout runs; the size getters read it and fall back to 0.
     */
    var fillLayout: Layout? = null

    var strokeLayout: Layout? = null

    /**
     * Kotlin runs property initializers and init blocks in source order, so fillPaint and
     * strokePaint must stay declared above this block for updateLayout to find them built.
     */
    init {
        fillPaint.isAntiAlias = true
        fillPaint.textSize = size
        fillPaint.color = color
        strokePaint.isAntiAlias = true
        strokePaint.textSize = size
        strokePaint.color = strokeColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        // The style bits come from isBold and isItalic, and the stroke paint shares this Typeface
        // so the outline matches the filled glyphs.
        fillPaint.typeface = Typeface.create(font, getTypefaceStyle())
        strokePaint.typeface = fillPaint.typeface
        fillPaint.letterSpacing = spacing
        strokePaint.letterSpacing = spacing
        fillPaint.isUnderlineText = isUnderline
        fillPaint.isStrikeThruText = isStrikeThrough
        updateLayout(this)
    }

    /**
     * Builds a new instance from the current field values, so its paints and layouts are rebuilt
     * by init. The position PointF, shadow and font are passed by reference, so changing the
     * copy's PointF in place also changes the original's.
     */
    override fun copy(): Any = StampText(
        text,
        position,
        color,
        size,
        isRounded,
        rotation,
        radius,
        arc,
        spacing,
        isBold,
        isItalic,
        isUnderline,
        isStrikeThrough,
        shadow,
        strokeWidth,
        strokeColor,
        font,
        alignment,
        isBottomCurve,
        fontFamilyName,
        _type
    )

    override fun getRotation() = rotation

    /**
     * Height of the laid-out fill text in pixels, not counting the stroke width.
     */
    override fun getHeight() = fillLayout?.height ?: 0

    override fun clone() = copy()

    override fun getPosition() = position
    /**
     * Maps the two flags to a Typeface style: bold only gives BOLD and both give BOLD_ITALIC.
     * Setting isBold or isItalic alone does not touch the paints; the new style takes effect on
     * the next setTypeface.
     */
    fun getTypefaceStyle(): Int {
        return if (isBold && isItalic) {
            Typeface.BOLD_ITALIC
        } else if (isBold) {
            Typeface.BOLD
        } else if (isItalic) {
            Typeface.ITALIC
        } else {
            Typeface.NORMAL
        }
    }

    override fun getWidth() = fillLayout?.width ?: 0

    override fun setPosition(position: PointF) {
        this.position = position
    }

    /**
     * Each paint gets its own Typeface.create result with the same style, then the layouts are
     * rebuilt.
     */
    fun setTypeface(typeface: Typeface) {
        this.font = typeface
        fillPaint.typeface = Typeface.create(typeface, getTypefaceStyle())
        strokePaint.typeface = Typeface.create(typeface, getTypefaceStyle())
        updateLayout(this)
    }

    /**
     * Clamped to 6..400: for example, 2 becomes 6 and 500 becomes 400; both paints take the
     * clamped size.
     */
    fun setSize(size: Float) {
        this.size = when {
            size < 6f -> 6f
            size > 400f -> 400f
            else -> size
        }
        fillPaint.textSize = this.size
        strokePaint.textSize = this.size
        updateLayout(this)
    }

    /**
     * The stored spacing is clamped to 0..1 ems, so 1.5 is stored as 1.
     */
    fun setSpacing(spacing: Float) {
        this.spacing = when {
            spacing < 0f -> 0f
            spacing > 1f -> 1f
            else -> spacing
        }
        fillPaint.letterSpacing = spacing
        strokePaint.letterSpacing = spacing
        updateLayout(this)
    }

    /**
     * Clamped to 0..20 pixels; a width of 0 makes updateLayout skip building the stroke layout.
     */
    fun setStrokeWidth(width: Float) {
        this.strokeWidth = when {
            width < 0f -> 0f
            width > 20f -> 20f
            else -> width
        }
        fillPaint.textSize = size
        strokePaint.strokeWidth = strokeWidth
        updateLayout(this)
    }

    /**
     * Floats are compared with compareTo, so NaN equals NaN while 0f and -0f differ. Paints and
     * layouts are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StampText) return false

        if (text != other.text) return false
        if (position != other.position) return false
        if (color != other.color) return false
        if (size.compareTo(other.size) != 0) return false
        if (isRounded != other.isRounded) return false
        if (rotation.compareTo(other.rotation) != 0) return false
        if (radius.compareTo(other.radius) != 0) return false
        if (arc.compareTo(other.arc) != 0) return false
        if (spacing.compareTo(other.spacing) != 0) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false
        if (isUnderline != other.isUnderline) return false
        if (isStrikeThrough != other.isStrikeThrough) return false
        if (shadow != other.shadow) return false
        if (strokeWidth.compareTo(other.strokeWidth) != 0) return false
        if (strokeColor != other.strokeColor) return false
        if (font != other.font) return false
        if (alignment != other.alignment) return false
        if (isBottomCurve != other.isBottomCurve) return false
        if (fontFamilyName != other.fontFamilyName) return false
        if (_type != other._type) return false

        return true
    }

    /**
     * Combines the same fields as equals, so equal instances hash alike; since every field is
     * mutable, changing one alters the hash of an instance already stored in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + color
        result = 31 * result + size.hashCode()
        result = 31 * result + isRounded.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + arc.hashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + isBold.hashCode()
        result = 31 * result + isItalic.hashCode()
        result = 31 * result + isUnderline.hashCode()
        result = 31 * result + isStrikeThrough.hashCode()
        result = 31 * result + shadow.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + strokeColor
        result = 31 * result + font.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + isBottomCurve.hashCode()
        result = 31 * result + fontFamilyName.hashCode()
        result = 31 * result + _type.hashCode()
        return result
    }


    /**
     * Lists the same fields that equals compares.
     */
    override fun toString(): String {
        return "StampText(text=$text, position=$position, color=$color, size=$size, isRounded=$isRounded, rotation=$rotation, radius=$radius, arc=$arc, spacing=$spacing, isBold=$isBold, isItalic=$isItalic, isUnderline=$isUnderline, isStrikeThrough=$isStrikeThrough, shadow=$shadow, strokeWidth=$strokeWidth, strokeColor=$strokeColor, font=$font, alignment=$alignment, isBottomCurve=$isBottomCurve, fontFamilyName=$fontFamilyName, _type=$_type)"
    }
}
