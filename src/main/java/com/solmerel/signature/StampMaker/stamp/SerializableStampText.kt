/*
 * Holds one stamp text element's content, placement and styling in a flat form that Gson reads and
 * writes, with each JSON key pinned by @SerializedName rather than taken from the property name.
 */
package com.solmerel.signature.StampMaker.stamp

import com.google.gson.annotations.SerializedName
import app.editor2.ShadowStyle

/**
 * Colors are stored as Int values and fonts as a family name plus an Int style; position is a
 * string-keyed map of floats, and shadow nests a ShadowStyle object. Unless a caller passes
 * another value, type is "StampText".
 */
data class SerializableStampText(

    @SerializedName("text")
    val text: String,

    @SerializedName("position")
    val position: Map<String, Float>,

    @SerializedName("color")
    val color: Int,

    @SerializedName("size")
    val size: Float,

    @SerializedName("isRounded")
    val isRounded: Boolean,

    @SerializedName("rotation")
    val rotation: Float,

    @SerializedName("radius")
    val radius: Float,

    @SerializedName("arc")
    val arc: Float,

    @SerializedName("spacing")
    val spacing: Float,

    @SerializedName("isBold")
    val isBold: Boolean,

    @SerializedName("isItalic")
    val isItalic: Boolean,

    @SerializedName("isUnderline")
    val isUnderline: Boolean,

    @SerializedName("isStrikeThrough")
    val isStrikeThrough: Boolean,

    @SerializedName("shadow")
    val shadow: ShadowStyle,

    @SerializedName("strokeWidth")
    val strokeWidth: Float,

    @SerializedName("strokeColor")
    val strokeColor: Int,

    @SerializedName("fontFamilyName")
    val fontFamilyName: String,

    @SerializedName("fontStyle")
    val fontStyle: Int,

    @SerializedName("alignment")
    val alignment: String,

    @SerializedName("isBottomCurve")
    val isBottomCurve: Boolean,

    @SerializedName("type")
    val type: String = "StampText"
)
