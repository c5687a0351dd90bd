/*
 * Lists image files by path, each shown as a thumbnail loaded through Glide, and reports a tapped
 * row's position to selectionListener. No constructor sets paths or selectionListener, so both
 * must be assigned before the list is shown or clicked.
 */
package app.dialogs;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmerel.signature.R;

import fonts.ErrorCallback;

import view.pager.ResultHelpers;

import java.util.ArrayList;

public final class ImagePreviewAdapter extends RecyclerView.Adapter {
    public ArrayList<String> paths;
    public ErrorCallback selectionListener;

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageItemHolder imageItemHolder = (ImageItemHolder) viewHolder;
        // The whole file is decoded at full size on every bind before Glide receives the bitmap.
        Glide.with(imageItemHolder.thumbnailView).load(BitmapFactory.decodeFile(this.paths.get(i))).into(imageItemHolder.thumbnailView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageItemHolder(ResultHelpers.inflateView(viewGroup, (int) R.layout.image_layout, viewGroup, false));
    }

    public final class ImageItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnailView;

        public ImageItemHolder(View view) {
            super(view);
            this.thumbnailView = (ImageView) view.findViewById(R.id.fc_thumbnail);
            ((Spinner) view.findViewById(R.id.progressDialog)).setVisibility(View.GONE);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position is passed to the callback's onError method as the selected
            // index.
            ImagePreviewAdapter.this.selectionListener.onError(getAdapterPosition());
        }
    }
}
