/*
 * Defines a context as a keyed set of elements, where each element is itself a one-element
 * context. Lookup, removal and merging return contexts instead of changing the receiver.
 * ContextElementDefaults holds the single-element versions used by AbstractContextElement.
 */
package coroutines

interface CoroutineContext {
    interface ContextElement : CoroutineContext {
        val key: ContextKey<*>

        object ContextElementDefaults {
            // Returns this element cast to E when the keys are equal, otherwise null.
            @JvmStatic
            fun <E : ContextElement> getElement(element: ContextElement, key: ContextKey<E>): E? =
                if (element.key != key) null else element as E

            @JvmStatic
            fun minusElement(element: ContextElement, key: ContextKey<*>): CoroutineContext =
                if (element.key == key) EmptyCoroutineContext else element

            // Merging starts from this element and folds the other context's elements onto it, so
            // on a key clash the other context's element wins.
            @JvmStatic
            fun plusElement(element: ContextElement, context: CoroutineContext): CoroutineContext =
                if (context === EmptyCoroutineContext) element else context.fold(element, PlusAccumulator)
        }
    }

    interface ContextKey<E : ContextElement>

    fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R

    operator fun <E : ContextElement> get(key: ContextKey<E>): E?

    fun minusKey(key: ContextKey<*>): CoroutineContext

    operator fun plus(context: CoroutineContext): CoroutineContext
}
