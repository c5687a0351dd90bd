/*
 * Draws a row of square thumbnails from a list of EditState pages and keeps one selected index.
 * Binding frames the selected row. A tap moves selectedPosition, redraws every row and reports the
 * new index through the IntCallback.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.editor.EditState;
import fonts.IntCallback;

/**
 * The strip of page thumbnails under the filter pager. The selected page is framed; a tap selects
 * a page and tells the activity its index.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    public Context context;
    /**
     * Holds EditState objects, which onBindViewHolder casts, so an element of any other type fails
     * when its row is bound.
     */
    public ArrayList items;
    public IntCallback activity;
    public int selectedPosition;

    public static final class ThumbnailHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        ThumbnailHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each thumbnail is 72 dp square with a twelfth of that as its margin; at density 2 that
        // is 144 px with 12 px on each side.
        int size = Math.round(72 * parent.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 12, size / 12, size / 12, size / 12);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbnailHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        EditState state = (EditState) items.get(position);
        // A page with no filter applied yet shows its original bitmap.
        Bitmap bitmap = state.filteredBitmap != null ? state.filteredBitmap : state.originalBitmap;
        holder.imageView.setImageBitmap(bitmap);
        // The selected row gets 3 dp of padding over a blue background, which shows as a frame
        // round the bitmap. Other rows get no padding and a clear background, so a reused row
        // drops an old frame.
        int frame = position == selectedPosition ? Math.round(3 * holder.imageView.getResources().getDisplayMetrics().density) : 0;
        holder.imageView.setPadding(frame, frame, frame, frame);
        holder.imageView.setBackgroundColor(position == selectedPosition ? Color.rgb(0, 150, 255) : Color.TRANSPARENT);
        holder.imageView.setOnClickListener(view -> {
            // The position is read at tap time because rows are reused; NO_POSITION means the row
            // is no longer bound.
            int index = holder.getBindingAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = index;
            notifyDataSetChanged();
            if (activity != null) {
                activity.onIndexChanged(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
