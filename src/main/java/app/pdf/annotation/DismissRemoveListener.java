/*
 * Same steps as CancelRemoveListener but on dismiss, which also follows a cancel: it resets the
 * owner's tool colors, then removes the image view from the parent of fillSignPanel.
 */
package app.pdf.annotation;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class DismissRemoveListener implements DialogInterface.OnDismissListener {
    public final MainToolbarController owner;
    public final ImageView imageView;

    public DismissRemoveListener(MainToolbarController owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.resetToolColors();
        ViewGroup parent = (ViewGroup) owner.fillSignPanel.getParent();
        parent.removeView(this.imageView);
    }
}
