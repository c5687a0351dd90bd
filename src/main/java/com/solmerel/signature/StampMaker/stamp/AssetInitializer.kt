/*
 * Starts stamp loading at app launch through App Startup, with no initializers it depends on. The
 * work runs in a coroutine on the IO dispatcher, so create returns without waiting for the stamps
 * to load.
 */
package com.solmerel.signature.StampMaker.stamp

import cydevan.LoadStampsCoroutine
import android.content.Context
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssetInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> =
        emptyList()

    override fun create(context: Context) {
        CoroutineScope(Dispatchers.IO).launch { LoadStampsCoroutine(context).invokeSuspend() }
    }
}
