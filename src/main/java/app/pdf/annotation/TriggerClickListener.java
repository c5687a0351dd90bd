/*
 * Forwards a click to the size button of the owner's pageEditor with performClick, so that
 * button's own listener runs.
 */
package app.pdf.annotation;

import android.view.View;

public final class TriggerClickListener implements View.OnClickListener {
	public final MainToolbarController owner;

    public TriggerClickListener(MainToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pageEditor.sizeButton.performClick();
    }
}
