/*
 * Turns the PDF view's annotation overlay by -90 on each click, then invalidates the view so it is
 * drawn again.
 */
package app.pdf.annotation;

import android.view.View;

public final class RotateLeftListener implements View.OnClickListener {
	public final MainToolbarController owner;

    public RotateLeftListener(MainToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.pdfView.annotationOverlay.rotate(-90);
        owner.activity.pdfView.invalidate();
    }
}
