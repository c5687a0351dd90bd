package com.google.firebase.remoteconfig.ktx

/** Callback for Config Updates suspending block  */
internal class ConfigUpdatesCallback(
) : () -> Any? {
    /**
     * Invoking this always throws NullPointerException, so no value is ever returned.
     */
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
