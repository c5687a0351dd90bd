// Symbol is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PROPERTY_TYPE")
@file:JvmName("ThreadContextKt")

package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

/**
 * Sentinel state meaning the context holds no ThreadContextElement. updateThreadContext returns it
 * when the count is 0, and restoreThreadContext returns at once when it gets it back.
 */
@JvmField
val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

/**
 * Undoes updateThreadContext using the state that call returned. A ThreadContextState restores
 * every recorded element. Any other non-sentinel value is the saved value of the context's single
 * element.
 */
fun restoreThreadContext(coroutineContext: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    val threadState: ThreadContextState
    if (oldState is ThreadContextState) {
        threadState = oldState
    } else {
        // Single-element case: the state is that element's own saved value, so the fold finds the
        // first ThreadContextElement in the context and hands the value back to it.
        val element = coroutineContext.fold(null) { found: ThreadContextElement<*>?, ctx ->
            found ?: (ctx as? ThreadContextElement<*>)
        } as ThreadContextElement<Any?>
        element.restoreThreadContext(coroutineContext, oldState)
        return
    }
    val elements = threadState.elements
    val values = threadState.values
    // Restores run from last to first, the reverse of the order updateThreadContext applied them.
    // With elements A then B, B is restored first, then A.
    var i = elements.size - 1
    if (i < 0) return
    while (true) {
        val element = elements[i]!!
        element.restoreThreadContext(coroutineContext, values[i])
        if (i == 0) return
        i--
    }
}

/**
 * Returns 0 when no element matches, the element itself when exactly one does, and an Int from 2
 * upward otherwise. Trace: the first element turns 0 into that element; the second fails the Int
 * cast, so base is 1 and the result is 2; a third gives 3.
 */
fun countThreadElements(coroutineContext: CoroutineContext): Any {
    return coroutineContext.fold<Any?>(0) { currentCount, element ->
        if (element is ThreadContextElement<*>) {
            val base = (currentCount as? Int) ?: 1
            if (base == 0) element else base + 1
        } else {
            currentCount
        }
    }!!
}

/**
 * A non-null oldState is taken as an earlier countThreadElements result, so the count is skipped.
 * An Int means several elements: each one's saved value and the element are stored in slot order.
 */
fun updateThreadContext(coroutineContext: CoroutineContext, oldState: Any?): Any? {
    val knownCount = oldState ?: countThreadElements(coroutineContext)
    return when {
        knownCount === 0 -> noThreadElements
        knownCount is Int -> {
            val seed = ThreadContextState(knownCount, coroutineContext)
            coroutineContext.fold(seed) { acc, element ->
                if (element is ThreadContextElement<*>) {
                    val entry = element as ThreadContextElement<Any?>
                    // Each element updates against the context kept in the state, and its previous
                    // value is stored in the same slot as the element.
                    val saved = entry.updateThreadContext(acc.context)
                    val idx = acc.index
                    acc.values[idx] = saved
                    acc.index = idx + 1
                    acc.elements[idx] = entry
                }
                acc
            }
        }
        else -> (knownCount as ThreadContextElement<Any?>).updateThreadContext(coroutineContext)
    }
}
