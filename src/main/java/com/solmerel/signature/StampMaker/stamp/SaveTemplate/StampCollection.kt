/*
 * Gson model for a JSON object whose "stamps" array holds StampWrapper entries.
 */
package com.solmerel.signature.StampMaker.stamp.SaveTemplate

import com.google.gson.annotations.SerializedName

data class StampCollection(
    @SerializedName("stamps")
    val stamps: List<StampWrapper>   // Danh sách các StampWrapper
)
