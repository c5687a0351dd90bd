/*
 * Component factory in the ktx package; create never returns and throws NullPointerException
 * whatever container it is given.
 */
package com.google.firebase.ktx

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

internal class CoroutineDispatcherFactory<T> : ComponentFactory<T> {


    override fun create(container: ComponentContainer): T? {
        // Never produces a value
        throw NullPointerException()
    }
}
