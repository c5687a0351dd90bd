// EventLoopImplBase.DelayedTask and DelayedTaskQueue are internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.threadcontext

import kotlinx.coroutines.EventLoopImplBase

/**
 * The heap writes each node's slot and owner through these. On removal it sets -1 and null.
 */
public interface ThreadSafeHeapNode {
    public fun setIndex(index: Int)
    public fun setHeap(heap: EventLoopImplBase.DelayedTaskQueue?)
}
