package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Saved values of the n ThreadContextElements of context, in the order updateThreadContext visited
 * them; index is the next free slot.
 */
class ThreadContextState(n: Int, @JvmField val context: CoroutineContext) {
    @JvmField
    val values = arrayOfNulls<Any?>(n)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    @JvmField
    var index = 0
}
