/*
 * Computes a value on first read and caches it, with no lock and no volatile field. Concurrent
 * first reads may therefore each run the initializer. The initializer is released after its first
 * successful run.
 */
package app.base

import java.io.Serializable

internal class UnsafeLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

	private var _value: Any? = Uninitialized

	override val value: T
		get() {
			if (_value === Uninitialized) {
				// If the initializer throws, nothing is stored, so a later read retries it.
				_value = initializer!!()
				initializer = null
			}
			@Suppress("UNCHECKED_CAST")
			return _value as T
		}

	override fun isInitialized(): Boolean = _value !== Uninitialized

	override fun toString(): String = if (_value !== Uninitialized) value.toString() else "Lazy value not initialized yet."

}
