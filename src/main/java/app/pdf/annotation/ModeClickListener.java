/*
 * Forwards any click on its view to the owner's toggleEditMode, whichever view it is.
 */
package app.pdf.annotation;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {

    public final AnnotationToolbar owner;

    public ModeClickListener(AnnotationToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleEditMode();
    }
}
