/*
 * ConfigUpdateListener whose init block always throws NullPointerException on construction;
 * onUpdate likewise throws for any update.
 */
package com.google.firebase.remoteconfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * [ConfigUpdateListener] for config updates; an error cancels with a message.
 */
internal class ConfigUpdatesRegistration(
) : ConfigUpdateListener {
    init {
        throw NullPointerException()
    }

    override fun onUpdate(update: ConfigUpdate) {
        throw NullPointerException()
    }

    /**
     * The !! on a null scope throws NullPointerException before cancel runs.
     */
    override fun onError(error: FirebaseRemoteConfigException) {
        (null as CoroutineScope?)!!.cancel("Error listening for config updates.", error)
    }
}
