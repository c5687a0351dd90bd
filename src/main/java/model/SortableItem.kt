package model

/** An item that SortComparator orders by its key. */
interface SortableItem<T : Comparable<T>> {
    val sortKey: T?
}
