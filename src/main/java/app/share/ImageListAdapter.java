/*
 * Shows a grid of drawable resources, either stamps or color swatches, inside a bottom sheet. Each
 * element of images is a boxed resource ID. Each bound row gets a StampClickListener that reads
 * the row's position from the image view's tag, dismisses the sheet, decodes the resource and
 * passes the bitmap to the context, which acts as the BitmapSelectionListener. The stamp flag
 * chooses both the row layout here and the annotation type reported by the click.
 */
package app.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;



import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class ImageListAdapter extends RecyclerView.Adapter {


    public final BottomSheetDialog dialog;
    public final ArrayList images;
    public final Context context;

    /**
     * True selects the stamp row layout and BitmapStamp on click; false selects the color row
     * layout and BitmapIcon.
     */
    public final boolean stamp;
    public final BitmapSelectionListener listener;

    public ImageListAdapter(boolean stamp, Context context, ArrayList arrayList,
                                  BottomSheetDialog dialog) {
        this.stamp = stamp;
        this.context = context;
        this.images = arrayList;
        this.dialog = dialog;
        
        // The context must implement BitmapSelectionListener, otherwise construction fails with
        // ClassCastException.
        this.listener = (BitmapSelectionListener) context;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewViewHolder, int position) {
        ImageViewHolder imageHolder;
        imageHolder = (ImageViewHolder) recyclerViewViewHolder;
        // The position is stored in the tag because StampClickListener reads it from there to look
        // up the resource ID when the row is tapped.
        imageHolder.imageView.setTag(position);
        // Each element must be an Integer drawable resource ID; any other type throws
        // ClassCastException here.
        imageHolder.imageView.setImageResource( (((Integer) this.images.get(position)).intValue()));
        imageHolder.imageView.setOnClickListener(new StampClickListener(this, imageHolder));
    }

    // androidx.recyclerview.widget.RecyclerView.Adapter
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageViewHolder imageHolder;
        View create_signatureView;
        // Both layouts must contain a view with id imageView, because the holder is wired to that
        // id whichever layout is inflated.
        if (this.stamp) {
            create_signatureView = LayoutInflater.from(this.context).inflate(R.layout.image_item_row,
                    parent, false);
        } else {
            create_signatureView = LayoutInflater.from(this.context).inflate(R.layout.color_item_row,
                    parent, false);
        }
         imageHolder = new ImageViewHolder(create_signatureView);
        imageHolder.imageView = create_signatureView.findViewById(R.id.imageView);
        return imageHolder;
    }



    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
        }
    }
}
