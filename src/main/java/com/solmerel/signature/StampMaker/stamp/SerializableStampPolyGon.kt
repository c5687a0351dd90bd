/*
 * A Gson model of a polygon stamp element. It holds fill and stroke colors, a side count, two
 * radii, dotted-stroke settings, alpha, shadow, rotation and a type string. Each JSON key is fixed
 * by @SerializedName, so renaming a Kotlin property does not change the stored format.
 */
package com.solmerel.signature.StampMaker.stamp

import app.editor2.ShadowStyle
import com.google.gson.annotations.SerializedName

data class SerializableStampPolyGon(
    @SerializedName("position") val position: Map<String, Float>,
    @SerializedName("name") val name: String,
    @SerializedName("color") val color: Int,
    @SerializedName("strokeColor") val strokeColor: Int,
    @SerializedName("radius") val radius: Float,
    @SerializedName("strokeWidth") val strokeWidth: Float,
    @SerializedName("sides") val sides: Int,
    @SerializedName("radius1") val radius1: Float,
    @SerializedName("strokeDotted") val strokeDotted: Float,
    @SerializedName("strokeDottedSpace") val strokeDottedSpace: Float,
    @SerializedName("isFilled") val isFilled: Boolean, // Match field name
    @SerializedName("isStrokeDotted") val isStrokeDotted: Boolean, // Match field name
    @SerializedName("alpha") val alpha: Float,
    @SerializedName("shadow") val shadow: ShadowStyle,
    @SerializedName("rotation") val rotation: Float,
    @SerializedName("type") val type: String,
)
