// RestrictedContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package D8

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs the block once with the stored receiver; a second resume only passes the result through.
class ReceiverBlockContinuation(completion: Continuation<Any?>, @JvmField val receiver: Continuation<Any?>, @JvmField val block: Function2<Any?, Any?, Any?>) : RestrictedContinuationImpl(completion) {
    @JvmField
    var label = 0

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val state = label
        // State 1 means the block already ran: this resume returns its result, and state 2 is
        // final.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            label = 2
            o.throwOnFailure()
            return o.value
        }
        // Set before calling block, so a resume arrives as state 1 rather than rerunning.
        label = 1
        o.throwOnFailure()
        return block.invoke(receiver, this)
    }
}
