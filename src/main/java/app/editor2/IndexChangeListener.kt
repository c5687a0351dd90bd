/*
 * Callback that receives an index's previous and new value.
 */
package app.editor2

interface IndexChangeListener {
    fun onIndexChanged(oldIndex: Int, newIndex: Int)
}
