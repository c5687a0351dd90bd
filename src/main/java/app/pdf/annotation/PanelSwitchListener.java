/*
 * Toggles the font list. When it is visible, the list and fontListContainer are hidden. Otherwise
 * the container and colorView are hidden and the font list alone is shown.
 */
package app.pdf.annotation;

import android.view.View;

public final class PanelSwitchListener implements View.OnClickListener {

    public final AnnotationToolbar owner;

    public PanelSwitchListener(AnnotationToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.fontList.getVisibility() == View.VISIBLE) {
            owner.fontListContainer.setVisibility(View.GONE);
            owner.fontList.setVisibility(View.GONE);
        } else {
            owner.fontListContainer.setVisibility(View.GONE);
            owner.colorView.setVisibility(View.GONE);
            owner.fontList.setVisibility(View.VISIBLE);
        }
    }
}
