package coroutines

import coroutines2.ContinuationImpl
import dispatch.InterceptedContinuation

interface ContinuationInterceptor : CoroutineContext.ContextElement {
    fun interceptContinuation(continuation: ContinuationImpl): InterceptedContinuation
    fun releaseInterceptedContinuation(continuation: Continuation2<*>)
    /**
     * The companion is the key, so lookups read as context[ContinuationInterceptor].
     */
    companion object Key : CoroutineContext.ContextKey<ContinuationInterceptor>
}
