package com.solmerel.signature.StampMaker.stamp.SaveTemplate

import com.google.gson.annotations.SerializedName

/**
 * Each stamp is stored as a type tag plus its data kept as a string.
 */
data class StampWrapper(
    @SerializedName("type")
    val type: String,                // Loại của stamp

    @SerializedName("stampData")
    val stampData: String            // Dữ liệu của stamp
)
