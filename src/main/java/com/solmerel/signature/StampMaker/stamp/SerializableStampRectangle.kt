/*
 * A Gson model of a rectangle stamp element. It holds size, rotation, corner value, fill and
 * stroke colors, stroke width, dotted-stroke settings, alpha, shadow and a type string. Like the
 * polygon model, it keeps its position as a string-keyed map of floats instead of fixed coordinate
 * fields.
 */
package com.solmerel.signature.StampMaker.stamp

import app.editor2.ShadowStyle
import com.google.gson.annotations.SerializedName

data class SerializableStampRectangle(
    @SerializedName("position") val position: Map<String, Float>,
    @SerializedName("name") val name: String,
    @SerializedName("color") val color: Int,
    @SerializedName("strokeColor") val strokeColor: Int,
    @SerializedName("width") val width: Float,
    @SerializedName("height") val height: Float,
    @SerializedName("rotation") val rotation: Float,
    @SerializedName("strokeWidth") val strokeWidth: Float,
    @SerializedName("corner") val corner: Float,
    @SerializedName("strokeDotted") val strokeDotted: Float,
    @SerializedName("strokeDottedSpace") val strokeDottedSpace: Float,
    @SerializedName("isFilled") val isFilled: Boolean,
    @SerializedName("isStrokeDotted") val isStrokeDotted: Boolean, // Match field name
    @SerializedName("alpha") val alpha: Float,
    @SerializedName("shadow") val shadow: ShadowStyle,
    @SerializedName("type") val type: String,
)
