/*
 * Callback receiving an item id when that item is selected or deselected.
 */
package app.selection

interface SelectionListener {

    fun onItemSelected(itemId: String)

    fun onItemDeselected(itemId: String)
}
