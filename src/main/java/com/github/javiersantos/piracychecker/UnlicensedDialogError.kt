/*
 * No-argument callback that logs a fixed error-level message under the PiracyChecker tag and
 * returns Log.e's result.
 */
package com.github.javiersantos.piracychecker

import android.util.Log

@Suppress("FunctionName")
internal object UnlicensedDialogError : () -> Int {
    override fun invoke(): Int {
        return Log.e(
            "PiracyChecker",
            "Unlicensed dialog was not built properly. Make sure your context is an instance of Activity"
        )
    }
}
