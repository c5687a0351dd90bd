/*
 * Bundles a PhotoEditorView with an optional WorkHolder callback and a settable PaintActivity, all
 * exposed to Java as plain fields.
 */
package app.photo

import app.work.WorkHolder
import com.solmerel.signature.Activities.PaintActivity
import ja.burhanrashid52.photoeditor.PhotoEditorView

class PhotoEditorHolder(
        mPhotoEditorView: PhotoEditorView, @JvmField val callback: WorkHolder?
) {
    @JvmField
    val photoEditorView: PhotoEditorView = mPhotoEditorView

    @JvmField
    var paintActivity: PaintActivity? = null
}
