/*
 * Edit listener whose callbacks do nothing; updateText in PdfAnnotationManager passes it to its
 * EditCommand.
 */
package pdf.annotation;

import android.graphics.RectF;

import edit.EditListener;

public final class NoOpEditCallback implements EditListener {
    @Override
    public final void onAnnotationChanged(RectF bounds, int lastPosition, TextLayoutStyle newPosition) {}

    @Override
    public final void onCancelled() {}
}
