package com.google.firebase.remoteconfig

import kotlinx.coroutines.channels.ProducerScope

/** Suspending block of the config updates flow; it always fails.  */
internal suspend fun configUpdatesBlock(scope: ProducerScope<ConfigUpdate>) {
    // Throws before any suspension point, so the scope is never touched.
    throw NullPointerException()
}
