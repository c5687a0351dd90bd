/*
 * A Gson model of an image stamp element. It holds a position map, width and height, rotation,
 * color, alpha and shadow, plus the bitmap stored as a String under the JSON key bitmap.
 */
package com.solmerel.signature.StampMaker.stamp

import app.editor2.ShadowStyle
import com.google.gson.annotations.SerializedName

data class SerializableStampImage(
    @SerializedName("position") val position: Map<String, Float>,
    @SerializedName("name") val name: String,
    @SerializedName("color") val color: Int,
    @SerializedName("width") val width: Float,
    @SerializedName("height") val height: Float,
    @SerializedName("rotation") val rotation: Float,
    @SerializedName("bitmap") val bitmap: String,
    @SerializedName("alpha") val alpha: Float,
    @SerializedName("shadow") val shadow: ShadowStyle
)
