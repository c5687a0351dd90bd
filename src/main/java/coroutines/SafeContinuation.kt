// CoroutineSingletons is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import app.base.Result
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons.RESUMED
import kotlin.coroutines.intrinsics.CoroutineSingletons.UNDECIDED
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lets a suspending call be resumed either before or after it has decided to suspend. result moves
 * from UNDECIDED to a value, or to COROUTINE_SUSPENDED and then RESUMED, and only the thread that
 * wins each compare-and-set acts.
 */
class SafeContinuation<T>(
    private val delegate: Continuation2<T>
) : Continuation2<T>, CoroutineStackFrame {

    @Volatile
    private var result: Any? = UNDECIDED

    /**
     * The suspending side calls this. If no result has arrived, it marks the call suspended and
     * returns COROUTINE_SUSPENDED, leaving delivery to resumeWith. If a result came first, it
     * returns that result directly, or throws the exception of a Result.Failure.
     */
    fun getOrThrowResult(): Any? {
        var result = this.result
        // fast path when some value or exception is already available
        if (result === UNDECIDED) {
            // slow-path - use CAS to ensure only one thread can suspend
            if (RESULT_UPDATER.compareAndSet(this, UNDECIDED, COROUTINE_SUSPENDED)) {
                return COROUTINE_SUSPENDED
            }
            result = this.result // reread volatile var
        }
        return when {
            // RESUMED means the value has already gone to the delegate, so the caller still
            // reports suspension.
            result === RESUMED /* already called resume */ -> COROUTINE_SUSPENDED
            result is Result.Failure -> throw result.exception
            else -> result // either COROUTINE_SUSPENDED or data
        }
    }

    override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: Any?) {
        while (true) { // lock-free loop
            val cur = this.result // atomic read
            // If resumed before the caller decided, the value is stored for getOrThrowResult to
            // return without suspending. If suspension already happened, state moves to RESUMED
            // before the value goes to the delegate, so a second resumeWith reaches the else
            // branch and throws.
            when {
                cur === UNDECIDED -> if (RESULT_UPDATER.compareAndSet(this, UNDECIDED, result)) return
                cur === COROUTINE_SUSPENDED -> if (RESULT_UPDATER.compareAndSet(this, COROUTINE_SUSPENDED, RESUMED)) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun toString(): String = "SafeContinuation for $delegate"

    private companion object {
        /**
         * The field updater gives compare-and-set on the volatile result field without a separate
         * AtomicReference per continuation. The name string must match the property.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater<SafeContinuation<*>, Any?>(
            SafeContinuation::class.java, Any::class.java, "result") as AtomicReferenceFieldUpdater<SafeContinuation<*>, Any?>
    }
}
