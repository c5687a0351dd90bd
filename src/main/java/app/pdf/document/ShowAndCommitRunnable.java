/*
 * Shows the overlay, then posts a second step to the edit field so that commitDrag runs on a later
 * UI pass, after the visibility change.
 */
package app.pdf.document;

public final class ShowAndCommitRunnable implements Runnable {
    public final TextOverlay owner;

    public ShowAndCommitRunnable(TextOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.setOverlayVisible(true);
        owner.editText.post(new Runnable() {
            @Override
            public final void run() {
                owner.commitDrag(true);
            }
        });
    }
}
