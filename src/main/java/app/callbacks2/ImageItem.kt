/*
 * Immutable record; the generated equals and copy cover all four fields.
 */
package app.callbacks2

data class ImageItem(
    val resourceId: Int,
    val isSelected: Boolean,
    val filterName:String,
    val filterId:Int
)
