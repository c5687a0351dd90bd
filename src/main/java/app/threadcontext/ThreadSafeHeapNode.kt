package app.threadcontext

import X8.T_2

/**
 * Each heap entry keeps its own slot index and owning heap, so it can be removed without a search.
 */
public interface ThreadSafeHeapNode {
    public fun setIndex(index: Int)
    public fun setHeap(heap: T_2.b_2?)
}
