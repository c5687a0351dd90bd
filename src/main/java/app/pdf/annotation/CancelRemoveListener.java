/*
 * When the dialog is canceled, asks the owner to reset its tool colors and removes the given image
 * view from the parent of the owner's fillSignPanel. That panel must have a parent, or the call on
 * the null parent fails.
 */
package app.pdf.annotation;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class CancelRemoveListener implements DialogInterface.OnCancelListener {
    public final MainToolbarController owner;
    public final ImageView imageView;

    public CancelRemoveListener(MainToolbarController owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.resetToolColors();
        ViewGroup parent = (ViewGroup) this.owner.fillSignPanel.getParent();
        parent.removeView(this.imageView);
    }
}
