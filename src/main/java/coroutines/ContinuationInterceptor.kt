// ContinuationImpl and DispatchedContinuation are internal to the Kotlin standard library and kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package coroutines

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.internal.DispatchedContinuation

/**
 * An element that wraps continuations for dispatch. Its companion is its key, so
 * removed[ContinuationInterceptor] in PlusAccumulator finds it.
 */
interface ContinuationInterceptor : CoroutineContext.ContextElement {
    fun interceptContinuation(continuation: ContinuationImpl): DispatchedContinuation<*>
    fun releaseInterceptedContinuation(continuation: Continuation2<*>)
    companion object Key : CoroutineContext.ContextKey<ContinuationInterceptor>
}
