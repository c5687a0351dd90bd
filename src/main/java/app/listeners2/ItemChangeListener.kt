/*
 * Contract with two callbacks, one for an added item and one for a removed item.
 */
package app.listeners2

import V0.w_2

interface ItemChangeListener {
    fun onItemAdded(event: w_2)
    fun onItemRemoved(event: w_2)
}
