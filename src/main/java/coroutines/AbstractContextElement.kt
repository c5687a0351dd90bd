/*
 * Base for a context element that is itself a one-element context. fold applies the operation once
 * to this element, get and minusKey match only this element's key, and plus merges through
 * PlusAccumulator. fold and plus are final, so subclasses cannot change how an element combines.
 */
package coroutines

abstract class AbstractContextElement(final override val key: CoroutineContext.ContextKey<*>) : CoroutineContext.ContextElement {
    final override fun <R> fold(initial: R, operation: (R, CoroutineContext.ContextElement) -> R): R = operation(initial, this)

    override operator fun <E : CoroutineContext.ContextElement> get(key: CoroutineContext.ContextKey<E>): E? =
        CoroutineContext.ContextElement.ContextElementDefaults.getElement(this, key)

    override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext =
        CoroutineContext.ContextElement.ContextElementDefaults.minusElement(this, key)

    final override operator fun plus(context: CoroutineContext): CoroutineContext =
        CoroutineContext.ContextElement.ContextElementDefaults.plusElement(this, context)
}
