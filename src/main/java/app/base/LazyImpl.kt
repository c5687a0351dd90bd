/*
 * Computes a value once on first read and caches it, running the computation under a monitor on
 * the instance itself so that concurrent first readers get one shared result. Uninitialized marks
 * the unset state, and the initializer is released once it has produced a value.
 */
package app.base

import java.io.Serializable

internal class SynchronizedLazyImpl<out T>(
    initializer: () -> T
) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = Uninitialized

    private val lock: Any = this

    override val value: T
        get() {
            val current = _value
            if (current !== Uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return current as T
            }
            // Re-check under the lock so the initializer runs only once
            return synchronized(lock) {
                val locked = _value
                if (locked === Uninitialized) {
                    // If the initializer throws, _value stays Uninitialized and the initializer is
                    // kept, so the next read runs it again.
                    val created = initializer!!()
                    _value = created
                    initializer = null
                    created
                } else {
                    @Suppress("UNCHECKED_CAST")
                    locked as T
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== Uninitialized

    override fun toString(): String = if (_value !== Uninitialized) value.toString() else "Lazy value not initialized yet."
}
