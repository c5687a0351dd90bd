package com.google.firebase.remoteconfig

import Z8.o_2

/** Suspending block of the config updates flow; it always fails.  */
internal suspend fun configUpdatesBlock(scope: o_2) {
    // Throws before any suspension point, so the scope is never touched.
    throw NullPointerException()
}
