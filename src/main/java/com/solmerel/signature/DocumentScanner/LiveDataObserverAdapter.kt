/*
 * Lets an ActivityUpdateHandler act as a LiveData Observer, with equality and hashing taken from
 * the wrapped handler.
 */
package com.solmerel.signature.DocumentScanner

import androidx.lifecycle.Observer
import app.callbacks2.ActivityUpdateHandler
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped handler.
class LiveDataObserverAdapter(private val handler: ActivityUpdateHandler) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = handler

    override fun onChanged(updateType: Any?) {
        handler.invoke(updateType)
    }

    /**
     * Any observer that is also a FunctionAdapter counts as equal when its delegate equals this
     * handler, so two adapters around one handler match.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) handler == other.functionDelegate else false

    override fun hashCode(): Int = handler.hashCode()
}
