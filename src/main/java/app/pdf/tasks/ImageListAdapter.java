/*
 * Backs a RecyclerView of page thumbnails. Each entry's text is an image location that Glide
 * loads, and an entry whose text is null renders as the add-image tile. Entries are copied into
 * the adapter's own list at construction, and ReorderCallback moves and removes entries in that
 * list directly. While overrideUrls holds anything, thumbnails are loaded from it by position
 * instead of from the entries.
 */
package app.pdf.tasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.solmerel.signature.R;

import java.util.ArrayList;

public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReorderableAdapter {

    public final Activity activity;
    /**
     * The adapter's own copy of the constructor's entries; reordering changes this list and not
     * the caller's list.
     */
    public final ArrayList<PersistedText> items;
    /**
     * Optional replacement image locations, indexed like items. It starts empty, and once it is
     * non-empty it needs an entry for every bound page position.
     */
    public final ArrayList overrideUrls;

    public ImageListAdapter(Activity activity, ArrayList itemsList) {
        this.activity = activity;
        ArrayList<PersistedText> arrayList = new ArrayList<>();
        this.items = arrayList;
        arrayList.addAll(itemsList);
        this.overrideUrls = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // The id comes from the entry's hashCode, not from its position.
        return (long) this.items.get(position).hashCode();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View imageView = LayoutInflater.from(parent.getContext()).inflate(2131558748, parent, false);

        ImageViewHolder imageHolder = new ImageViewHolder(imageView);
        imageHolder.image = imageView.findViewById(R.id.image);
        imageHolder.overlay = imageView.findViewById(R.id.overlay);
        // The overlay starts hidden, and no bind path shows it.
        imageHolder.overlay.setVisibility(View.GONE);
        imageHolder.pageNumber = imageView.findViewById(R.id.page_number);

        return imageHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        String item = this.items.get(position).text;
        if (item != null) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;

            imageViewHolder.image.setVisibility(View.GONE);
            RequestManager with = Glide.with(this.activity.getApplicationContext());
            RequestBuilder<Drawable> load;

            if (this.overrideUrls.size() > 0) {
                load = with.load((String) this.overrideUrls.get(position));
            } else {
                load = with.load(this.items.get(position).text);
            }

            // Glide's disk cache is skipped for these loads.
            load.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageViewHolder.image);
            imageViewHolder.image.setVisibility(View.VISIBLE);
            imageViewHolder.pageNumber.setVisibility(View.VISIBLE);
            int pageCount = position + 1;
            // Page labels are padded to two digits: position 0 shows "01", and position 11 shows
            // "12".
            imageViewHolder.pageNumber.setText(pageCount < 10 ? "0" + pageCount : String.valueOf(pageCount));
            imageViewHolder.overlay.setVisibility(View.GONE);
            // A no-op listener replaces any add-image listener left on a recycled view, so tapping
            // a page does nothing.
            viewHolder.itemView.setOnClickListener(new NoOpClickListener());
            return;
        }

        // An item without an image acts as the "add image" entry
        ImageViewHolder imageViewHolder2 = (ImageViewHolder) viewHolder;
        imageViewHolder2.pageNumber.setVisibility(View.GONE);
        imageViewHolder2.image.setVisibility(View.GONE);
        // The page branch never resets these wrap-content params, so they remain if this holder is
        // later rebound to a page.
        imageViewHolder2.image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        viewHolder.itemView.setOnClickListener(new AddImageClickListener(this));
    }

    /**
     * Holds the three child views, which are looked up once in onCreateViewHolder.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public RelativeLayout overlay;
        public TextView pageNumber;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
