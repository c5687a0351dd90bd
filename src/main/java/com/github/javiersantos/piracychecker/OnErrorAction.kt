/*
 * Callback taking a PiracyCheckerError; invoking it ignores the error and does nothing.
 */
package com.github.javiersantos.piracychecker

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError

internal object OnErrorAction : (PiracyCheckerError) -> Unit {
    override fun invoke(error: PiracyCheckerError) {
    }
}
