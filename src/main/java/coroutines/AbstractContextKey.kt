/*
 * Key for element type E, derived from base type B. topmostKey follows a chain of such keys to its
 * root, so a key built on another AbstractContextKey reports that key's root.
 */
package coroutines

abstract class AbstractContextKey<
        B : CoroutineContext.ContextElement, E : B> (
    baseKey: CoroutineContext.ContextKey<B>,
    private val safeCast: (CoroutineContext.ContextElement) -> E?
) : CoroutineContext.ContextKey<E> {
    val topmostKey: CoroutineContext.ContextKey<*> =
        if (baseKey is AbstractContextKey<*, *>) baseKey.topmostKey else baseKey
}
