/*
 * Handles a tap on a stamp or color row of ImageListAdapter: it closes the sheet, decodes the
 * tapped drawable to a bitmap and reports it to the adapter's listener with an annotation type
 * chosen by the adapter's stamp flag.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.annotation.AnnotationType;

public final class StampClickListener implements View.OnClickListener {

    public final ImageListAdapter owner;
    public final ImageListAdapter.ImageViewHolder holder;

    public StampClickListener(ImageListAdapter owner, ImageListAdapter.ImageViewHolder holder) {

        this.owner = owner;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The position comes from the tag that onBindViewHolder set, not from the holder's adapter
        // position.
        int position = (int) (Integer) this.holder.imageView.getTag();
        ImageListAdapter adapter = this.owner;
        adapter.dialog.dismiss();
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded as a
        // bitmap, and that null would be passed on to the listener.
        Bitmap bitmap = BitmapFactory.decodeResource(adapter.context.getResources(),
                (int) (Integer) adapter.images.get(position));
        // A stamp adapter reports BitmapStamp; a color adapter reports BitmapIcon.
        if (adapter.stamp) {
            adapter.listener.onBitmapSelected(bitmap, AnnotationType.BitmapStamp);
        } else {
            adapter.listener.onBitmapSelected(bitmap, AnnotationType.BitmapIcon);
        }
    }


}
