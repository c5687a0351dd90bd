/*
 * Holds on/off switches for individual ad placements, each defaulting to true, so a placement
 * stays on unless set false.
 */
package com.solmerel.signature.Utils

import androidx.annotation.Keep

@Keep
data class AdsConfig(
    val home_col_banner: Boolean = true,
    val all_tool_small_native: Boolean = true,
    val all_tool_large_native: Boolean = true,
    val manual_sign_inter: Boolean = true,
    @JvmField val scan_sign_inter: Boolean = true,
    @JvmField var splash_main_inter: Boolean = true,
    @JvmField var type_sign_inter: Boolean = true,
)
