// EventLoopImplBase.DelayedTask and DelayedTaskQueue are internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.threadcontext

import kotlinx.coroutines.EventLoopImplBase

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Min-heap kept in array a, ordered by compareTo. Every move reports a node's slot through
 * setIndex, so a node can be removed by its stored index. addNode, removeNode and peek lock on
 * this; removeAt, siftUp and swap do not, so callers must already hold the lock.
 */
public open class ThreadSafeHeap<T> where T : ThreadSafeHeapNode, T : Comparable<T> {
    /**
     * Backing array. Slot 0 holds the smallest node, and slots at or past the size are null.
     */
    @JvmField
    public var a: Array<T?>? = null
    /**
     * Read and written only through sizeUpdater in the code shown.
     */
    @Volatile
    private var _size = 0

    companion object {
        @JvmField
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size")
    }

    /**
     * Allocates 4 slots on first use and doubles when full: size 4 in 4 slots copies to 8. It then
     * appends the node at the current size, records that slot, and sifts the node up.
     */
    public fun addNode(node: EventLoopImplBase.DelayedTask): Unit = synchronized(this) {
        // The cast throws unless this heap is a DelayedTaskQueue. Storing the heap on the node
        // lets removeNode tell that the node is still queued.
        node.heap = this as EventLoopImplBase.DelayedTaskQueue
        val a = a.let { it ?: (arrayOfNulls<ThreadSafeHeapNode>(4) as Array<T?>).also { arr ->
            a = arr
        }}.let { current ->
            if (sizeUpdater[this] >= current.size) current.copyOf(sizeUpdater[this] * 2).also { bigger -> a = bigger }
            else current
        }
        val i = sizeUpdater[this]
        sizeUpdater[this] = i + 1
        a[i] = node as T
        node.index = i
        siftUp(i)
    }

    /**
     * Returns the smallest node without removing it. Returns null if the array was never allocated
     * or slot 0 is empty.
     */
    public fun peek(): T? = synchronized(this) { a?.get(0) }

    public fun removeNode(node: EventLoopImplBase.DelayedTask) {
        synchronized(this) {
            // removeAt clears node.heap, so a second removal of the same node does nothing.
            if (node.heap != null) {
                removeAt(node.index)
            }
        }
    }

    /**
     * Shrinks the size and swaps the target with the last node. It then sifts the moved node up or
     * down and detaches the old target. Example: removing slot 1 of 5 swaps slots 1 and 4, and the
     * target ends in slot 4.
     */
    public fun removeAt(index: Int): T {
        var index = index
        val a = a!!
        sizeUpdater[this] = sizeUpdater[this] - 1
        if (index < sizeUpdater[this]) {
            swap(index, sizeUpdater[this])
            // Sift Up
            val parent = (index - 1) / 2
            // A replacement smaller than its parent can only need to rise. Otherwise it may need
            // to sink.
            if (index > 0 && a[index]!!.compareTo(a[parent]!!) < 0) {
                swap(index, parent)
                siftUp(parent)
            } else {
                // Sift Down
                while (true) {
                    val left = 2 * index + 1
                    if (left >= sizeUpdater[this]) break
                    val right = left + 1
                    // Picks the smaller child, and ties go to the left child.
                    val minChild = if (right < sizeUpdater[this] && a[right]!!.compareTo(a[left]!!) < 0) right else left
                    if (a[index]!!.compareTo(a[minChild]!!) <= 0) break
                    swap(index, minChild)
                    index = minChild
                }
            }
        }
        // After the swap, the removed node sits at the new size. Its heap and index are cleared
        // and the slot is emptied.
        val result = a[sizeUpdater[this]]!!
        result.setHeap(null)
        result.setIndex(-1)
        a[sizeUpdater[this]] = null
        return result
    }

    /**
     * Parent of slot i is (i-1)/2, so slot 5 climbs to 2, then 0. Equal keys stop the climb.
     */
    public fun siftUp(index: Int) {
        var index = index
        val a = a!!
        while (index > 0) {
            val parent = (index - 1) / 2
            if (a[parent]!!.compareTo(a[index]!!) <= 0) return
            swap(index, parent)
            index = parent
        }
    }

    /**
     * Both stored indexes are updated so each node's index keeps matching its slot.
     */
    public fun swap(i: Int, j: Int) {
        val a = a!!
        val ani = a[j]!!
        val anj = a[i]!!
        a[i] = ani
        a[j] = anj
        ani.setIndex(i)
        anj.setIndex(j)
    }
}
