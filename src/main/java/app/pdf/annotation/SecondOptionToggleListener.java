/*
 * Inverts rotateButton's selected state and reports the states of zoomInButton, rotateButton and
 * zoomOutButton, in that order, to the owner's colorListener.
 */
package app.pdf.annotation;

import android.view.View;

public final class SecondOptionToggleListener implements View.OnClickListener {

    public final AnnotationToolbar owner;

    public SecondOptionToggleListener(AnnotationToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.rotateButton.setSelected(!owner.rotateButton.isSelected());
        owner.colorListener.onStyleChanged(
                owner.zoomInButton.isSelected(),
                owner.rotateButton.isSelected(),
                owner.zoomOutButton.isSelected()
        );
    }
}
