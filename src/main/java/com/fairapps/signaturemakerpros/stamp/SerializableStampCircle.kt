package com.fairapps.signaturemakerpros.stamp

import app.editor2.ShadowStyle
import com.google.gson.annotations.SerializedName

/**
 * JSON form of a circle element of a stamp template (written under the type "StampCircle").
 */
data class SerializableStampCircle(
    @SerializedName("position") val position: Map<String, Float>,
    @SerializedName("name") val name: String,
    @SerializedName("color") val color: Int,
    @SerializedName("strokeColor") val strokeColor: Int,
    @SerializedName("radius") val radius: Float,
    @SerializedName("strokeWidth") val strokeWidth: Float,
    @SerializedName("strokeDotted") val strokeDotted: Float,
    @SerializedName("strokeDottedSpace") val strokeDottedSpace: Float,
    @SerializedName("isFilled") val isFilled: Boolean,
    @SerializedName("isStokeDotted") val isStokeDotted: Boolean,
    @SerializedName("alpha") val alpha: Float,
    @SerializedName("shadow") val shadow: ShadowStyle,
    @SerializedName("isOval") val isOval: Boolean,
)
