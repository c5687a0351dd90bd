/*
 * No-argument callback whose invocation does nothing and returns Unit.
 */
package com.github.javiersantos.piracychecker

internal object AllowAction : () -> Unit {
    override fun invoke() {
    }
}
