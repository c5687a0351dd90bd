/*
 * Callbacks telling whether a DrawingView produced its bitmap or failed.
 */
package app.photo


interface PhotoSaveListener {
    fun onBitmapReady(source: DrawingView)
    fun onBitmapError(source: DrawingView)
}
