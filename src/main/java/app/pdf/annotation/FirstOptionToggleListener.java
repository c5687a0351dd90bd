/*
 * Flips zoomInButton's selected state on each click, then reports the selected states of
 * zoomInButton, rotateButton and zoomOutButton, in that order, to the owner's colorListener as a
 * style change.
 */
package app.pdf.annotation;

import android.view.View;

public final class FirstOptionToggleListener implements View.OnClickListener {

    public final AnnotationToolbar owner;

    public FirstOptionToggleListener(AnnotationToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.zoomInButton.isSelected()) {
            owner.zoomInButton.setSelected(false);
        } else {
            owner.zoomInButton.setSelected(true);
        }
        owner.colorListener.onStyleChanged(
                owner.zoomInButton.isSelected(),
                owner.rotateButton.isSelected(),
                owner.zoomOutButton.isSelected()
        );
    }
}
