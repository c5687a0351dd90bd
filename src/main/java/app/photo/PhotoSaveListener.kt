package app.photo

import ja.burhanrashid52.photoeditor.DrawingView

/**
 * Each callback receives the DrawingView that the result concerns.
 */
interface PhotoSaveListener {
    fun onBitmapReady(source: DrawingView)
    fun onBitmapError(source: DrawingView)
}
