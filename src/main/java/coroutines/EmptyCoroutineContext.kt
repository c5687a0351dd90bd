/*
 * The identity context: lookups find nothing, fold returns the initial value, and adding returns
 * the other context. Other classes compare against this object with === to collapse results.
 */
package coroutines

import java.io.Serializable

object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.ContextElement> get(key: CoroutineContext.ContextKey<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.ContextElement) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
