/*
 * Receives a coroutine's outcome through resumeWith, which takes an untyped result, and exposes
 * the context the coroutine runs in.
 */
package coroutines

interface Continuation2<in T> {
    val context: CoroutineContext
    fun resumeWith(result: Any?)
}
