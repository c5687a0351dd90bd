/*
 * Callback taking a PiracyCheckerError and an optional PirateApp; invoking it ignores both and
 * does nothing.
 */
package com.github.javiersantos.piracychecker

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.github.javiersantos.piracychecker.enums.PirateApp

internal object DoNotAllowAction : (PiracyCheckerError, PirateApp?) -> Unit {
    override fun invoke(error: PiracyCheckerError, app: PirateApp?) {
    }
}
