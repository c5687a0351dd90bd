/*
 * Click handler for a crop dialog's confirm button. It reads the CropImageView from ref.element
 * when clicked, not when the listener is built, then updates the row's thumbnail, the adapter's
 * bitmaps list and the dialog, in that order.
 */
package app.pages;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import me.pqpo.smartcropperlib.view.CropImageView;

// Crops the image in the dialog and puts the result into the page at the given position.
public final class CropConfirmListener implements View.OnClickListener {
    public final Ref.ObjectRef ref;
    public final CropRepeaterAdapter.ViewHolder organalPdfPagesViewHolder;
    public final CropRepeaterAdapter adapter;
    /**
     * Index into adapter.bitmaps fixed when the listener was made. set() throws
     * IndexOutOfBoundsException if the list is shorter than this by the time of the click.
     */
    public final int position;
    public final Dialog dialog;

    public CropConfirmListener(Ref.ObjectRef ref, CropRepeaterAdapter.ViewHolder holder, CropRepeaterAdapter adapter, int position, Dialog dialog) {
        this.ref = ref;
        this.organalPdfPagesViewHolder = holder;
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(ref, "$abd");
        Intrinsics.checkNotNullParameter(organalPdfPagesViewHolder, "$organalPdfPagesViewHolder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The crop result is checked for null. A null bitmap throws before the thumbnail, the list
        // or the dialog change.
        Bitmap bitmap = ((CropImageView) ref.element).crop();
        Intrinsics.checkNotNullExpressionValue(bitmap, "crop(...)");
        // The thumbnail and the stored entry receive the same bitmap object, and the dialog closes
        // only after both are updated.
        organalPdfPagesViewHolder.thumbnail.setImageBitmap(bitmap);
        adapter.bitmaps.set(position, bitmap);
        dialog.dismiss();
    }
}
