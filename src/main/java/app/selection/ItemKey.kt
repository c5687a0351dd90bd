/*
 * Pairs an item id with an instance index as one value.
 */
package app.selection

internal class ItemKey(
    val itemId: String,
    val instanceIndex: Int
)
