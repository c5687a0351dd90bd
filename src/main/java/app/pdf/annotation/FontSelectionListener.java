/*
 * Passes a loaded typeface to the owner's colorListener and hides the font list. When
 * colorListener is null the list stays visible, and a failed load is ignored.
 */
package app.pdf.annotation;

import android.graphics.Typeface;
import android.view.View;

import fonts.TypefaceCallback;

public final class FontSelectionListener implements TypefaceCallback {

    public final AnnotationToolbar owner;

    public FontSelectionListener(AnnotationToolbar owner) {
        this.owner = owner;
    }

    @Override
    public final void onFontFailed(int errorCode) {
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        if (owner.colorListener != null) {
            owner.colorListener.onFontChanged(typeface);
            owner.fontList.setVisibility(View.GONE);
        }
    }
}
