/*
 * Resends the current selected states of zoomInButton, rotateButton and zoomOutButton to the
 * owner's colorListener without changing any of them.
 */
package app.pdf.annotation;

import android.view.View;

public final class OptionsApplyListener implements View.OnClickListener {

    public final AnnotationToolbar owner;

    public OptionsApplyListener(AnnotationToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.colorListener.onStyleChanged(
                owner.zoomInButton.isSelected(),
                owner.rotateButton.isSelected(),
                owner.zoomOutButton.isSelected()
        );
    }
}
