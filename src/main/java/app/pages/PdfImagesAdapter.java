/*
 * RecyclerView adapter that shows image Uris in a grid for PdfToImagesActivity. Each row loads its
 * Uri into the thumbnail with Glide, is labelled with its 1-based position, and opens through
 * ViewUriClickListener when the thumbnail is tapped. Both fields are public and set from outside;
 * activity must be non-null before binding, and a null uris list shows as zero items.
 */
package app.pages;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity;

import view.pager.ResultHelpers;

import java.util.ArrayList;

public final class PdfImagesAdapter extends RecyclerView.Adapter {
    public PdfToImagesActivity activity;
    public ArrayList<Uri> uris;

    /**
     * Holds the two row views. They are assigned by onCreateViewHolder after construction, not by
     * the constructor.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<Uri> arrayList = this.uris;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        Glide.with(this.activity).load(this.uris.get(i)).into(imageViewHolder.thumbnail);
        // The label is the position plus one, so the first item reads 1.
        String s = "" + (i + 1);
        imageViewHolder.label.setText(s);
        // A fresh listener is attached on every bind, replacing the one left from the holder's
        // previous item.
        imageViewHolder.thumbnail.setOnClickListener(new ViewUriClickListener(this, imageViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateView = ResultHelpers.inflateView(viewGroup, R.layout.item_grid_images, viewGroup, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(inflateView);
        imageViewHolder.thumbnail = (ImageView) inflateView.findViewById(R.id.image_view);
        imageViewHolder.label = (TextView) inflateView.findViewById(R.id.label);
        return imageViewHolder;
    }
}
