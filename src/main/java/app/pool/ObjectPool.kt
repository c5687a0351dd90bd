package app.pool

import java.util.Objects

/**
 * A simple implementation of an object pool. This is an array-based stack object pool.
 *
 * @param T The type of elements in the pool.
 */
class ObjectPool<T : Any> {

    val items: Any?
    var size: Int

    /**
     * Creates a new pool.
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException if the max pool size is <= 0
     */
    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls<Any>(maxPoolSize)
        this.size = 0
    }

    constructor(name: String) {
        this.items = name
        this.size = 0
    }

    constructor(bitmap: ByteArray?) {
        Objects.requireNonNull(bitmap)
        this.items = null
        this.size = 1
    }

    constructor(items: com.android.billingclient.api.BillingResult?, size: Int) {
        this.items = items
        this.size = size
    }

    /**
     * Pops the most recently released instance, or returns null when the pool is empty.
     */
    fun acquire(): T? {
        if (size > 0) {
            val lastIndex = size - 1
            val itemsArray = items as Array<Any?>?
            val item = itemsArray!![lastIndex]
            // Clears the vacated slot so the pool keeps no reference to an instance it has handed
            // out.
            itemsArray[lastIndex] = null
            size--
            return item as T
        }
        return null
    }

    fun release(instance: T): Boolean {
        val itemsArray = items as Array<Any?>
        // Identity check over the filled slots only; releasing the same instance twice throws
        // instead of storing it twice.
        val alreadyInPool = (0 until size).any { itemsArray[it] === instance }
        if (alreadyInPool) {
            throw IllegalStateException("Already in the pool!")
        }
        // When every slot is filled the instance is not stored and false is returned.
        if (size < itemsArray.size) {
            itemsArray[size] = instance
            size++
            return true
        }
        return false
    }
}
