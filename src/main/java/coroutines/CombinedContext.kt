/*
 * Stores a context as a left-leaning linked list: each node holds one element plus the rest of the
 * context to its left, and the chain ends in a plain element. fold visits elements from the
 * leftmost to this node's element, and get searches from this node leftward. minusKey rebuilds
 * only the part that changes, and plus defers to PlusAccumulator.
 */
package coroutines

import java.io.Serializable

class CombinedContext(
    val element: CoroutineContext.ContextElement,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.ContextElement) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * The loop walks the chain instead of recursing, so stack depth does not grow with context
     * size; the first match from the right is returned.
     */
    override fun <E : CoroutineContext.ContextElement> get(key: CoroutineContext.ContextKey<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext =
        when {
            // Removing the key held at this node returns the left side unchanged.
            element[key] != null -> left
            else -> {
                val newLeft = left.minusKey(key)
                when {
                    // Returning this when nothing was removed keeps identity, which
                    // PlusAccumulator and this method test with ===. A left side that becomes
                    // empty collapses to the bare element.
                    newLeft === left -> this
                    newLeft === EmptyCoroutineContext -> element
                    else -> CombinedContext(element, newLeft)
                }
            }
        }

    private fun size(): Int {
        var cur = this
        // The count starts at 2 because the innermost left is an element, not a node;
        // CombinedContext(c, CombinedContext(b, a)) gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(e: CoroutineContext.ContextElement): Boolean = this[e.key] == e

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            // The chain ends in a single element, checked last. Each element is looked up by key,
            // so equality does not depend on order.
            cur = next as? CombinedContext ?: return contains(next as CoroutineContext.ContextElement)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * Recursively this is the sum of all element hashes, so it is order-free like equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[" + fold("", ToStringAccumulator) + "]"

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(this, PlusAccumulator)

    private object ToStringAccumulator : (String, CoroutineContext.ContextElement) -> String {
        override fun invoke(acc: String, element: CoroutineContext.ContextElement): String =
            if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
}
