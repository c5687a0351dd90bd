package com.github.javiersantos.piracychecker

import android.annotation.SuppressLint
import com.solmerel.signature.Activities.Dashboard_Activity

@SuppressLint("HardwareIds")
class PiracyChecker(activity: Dashboard_Activity) {

    init {
        // Strings are looked up but not kept
        activity.getString(2131951718)
        activity.getString(2131951720)
    }

    /**
     * Starts empty; the constructor adds nothing, and callers can change it directly.
     */
    @JvmField
    val results: ArrayList<Any> = arrayListOf()

    init {
        // A second list is created but not kept
        ArrayList<Any>()
    }

    companion object

}
