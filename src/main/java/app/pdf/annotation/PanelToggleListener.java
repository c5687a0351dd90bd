/*
 * Toggles fontListContainer based on its own visibility, and on both paths hides colorView and
 * fontList, so at most the container is left showing. A container that is INVISIBLE rather than
 * GONE counts as not visible and gets shown.
 */
package app.pdf.annotation;

import android.view.View;

public final class PanelToggleListener implements View.OnClickListener {

    public final AnnotationToolbar owner;

    public PanelToggleListener(AnnotationToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.fontListContainer.getVisibility() == View.VISIBLE) {
            owner.fontListContainer.setVisibility(View.GONE);
            owner.colorView.setVisibility(View.GONE);
            owner.fontList.setVisibility(View.GONE);
        } else {
            owner.fontListContainer.setVisibility(View.VISIBLE);
            owner.colorView.setVisibility(View.GONE);
            owner.fontList.setVisibility(View.GONE);
        }
    }
}
