/*
 * Flips zoomOutButton's selected state on each click, then sends the states of zoomInButton,
 * rotateButton and zoomOutButton, in that order, to the owner's colorListener.
 */
package app.pdf.annotation;

import android.view.View;

public final class ThirdOptionToggleListener implements View.OnClickListener {

    public final AnnotationToolbar owner;

    public ThirdOptionToggleListener(AnnotationToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.zoomOutButton.isSelected()) {
            owner.zoomOutButton.setSelected(false);
        } else {
            owner.zoomOutButton.setSelected(true);
        }
        owner.colorListener.onStyleChanged(
                owner.zoomInButton.isSelected(),
                owner.rotateButton.isSelected(),
                owner.zoomOutButton.isSelected()
        );
    }
}
