/*
 * Backs a RecyclerView that lists the image Uris chosen for a PDF, one row per Uri with a
 * thumbnail, a 1-based number, a display name and a remove button. Binding reads the adapter's
 * mutable margin, orientation and page size; callers change these and then call
 * notifyDataSetChanged so every row is rebound. Each bind applies padding for the margin and
 * registers a one-shot layout listener that sets the thumbnail's height from its width for the
 * chosen page size. Removal goes through ImageRemoveClickListener, which edits the host activity's
 * Uri list.
 */
package app.imagestopdf;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity;

import java.util.ArrayList;

public final class ImagePageAdapter extends RecyclerView.Adapter {
    
    public final ImageToPdfActivity context;
    public final ImageToPdfActivity hostActivity;
    public final LayoutInflater inflater;
    /**
     * These three fields are read on every bind, so changing them has no visible effect until the
     * rows are rebound.
     */
    public MarginMode margin = MarginMode.NoMargin;
    public OrientationType orientation = OrientationType.Portrait;
    public PageSize pageSize = PageSize.A4;
    /**
     * A raw list whose elements are each cast to Uri when bound.
     */
    public ArrayList uris;
    
    public ImagePageAdapter(ImageToPdfActivity activity, ArrayList uris, ImageToPdfActivity host) {
        super();
        this.inflater = LayoutInflater.from(activity);
        this.context = activity;
        this.uris = uris;
        this.hostActivity = host;
    }
    
    @Override
    public final int getItemCount() {
        return this.uris.size();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The child views are looked up once here and cached on the holder, so binding does not
        // repeat findViewById calls.
        View view = this.inflater.inflate(2131558739, parent, false);
        ImageViewHolder viewHolder = new ImageViewHolder(view);
        viewHolder.removeButton = (ImageView)view.findViewById(2131363886);
        viewHolder.thumbnail = (ImageView)view.findViewById(2131362976);
        viewHolder.nameText = (TextView)view.findViewById(2131364510);
        viewHolder.numberText = (TextView)view.findViewById(2131364514);
        return viewHolder;
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        Uri uri = (Uri) this.uris.get(i);
        // Glide decodes the image at 200x200 for the thumbnail rather than at full resolution.
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(viewHolder.thumbnail.getContext()).load(uri)
                .override(200, 200);
        ImageView imageView = viewHolder.thumbnail;
        requestBuilder.into(imageView);
        // The remove button carries the Uri itself as its tag, so a click removes by value even if
        // the row has since moved.
        viewHolder.removeButton.setTag(uri);
        viewHolder.removeButton.setOnClickListener(new ImageRemoveClickListener(this, viewHolder));
        // Position 0 is shown as "1".
        viewHolder.numberText.setText(String.valueOf(i + 1));
        String s = null;
        if(uri.getScheme().equals("content")) {
            // Only content Uris are queried for a display name, and the cursor is closed on both
            // the normal path and the exception path.
            Cursor cursor = this.context.getContentResolver().query(uri, null, null, null, null);
            if(cursor != null) {
                try {
                    if(cursor.moveToFirst()) {
                        String column = "_display_name";
                        int columnIndex = cursor.getColumnIndex(column);
                        s = cursor.getString(columnIndex);
                    }
                }
                catch(Throwable throwable) {
                    cursor.close();
                    throw throwable;
                }
                cursor.close();
            }
        }
        // Fall back to the last path segment when no display name is available
        if(s == null) {
            s = uri.getPath();
            // Example: the path /storage/pics/scan.jpg becomes scan.jpg, while a path with no
            // slash is kept whole.
            int lastSlash = s.lastIndexOf('/');
            if(lastSlash != -1) {
                s = s.substring(lastSlash + 1);
            }
        }
        viewHolder.nameText.setText(s);
        // Margin ordinals 0, 1 and 2 map to 0, 8 and 16 pixels of padding on every side; any other
        // ordinal leaves the padding from the previous bind.
        switch(this.margin.ordinal()) {
            case 0: {
                imageView.setPadding(0, 0, 0, 0);
                break;
            }
            case 1: {
                imageView.setPadding(8, 8, 8, 8);
                break;
            }
            case 2: {
                imageView.setPadding(16, 16, 16, 16);
            }
        }
        switch(this.pageSize.ordinal()) {
            case 0: {
                imageView.setBackgroundColor(0);
                // Every bind registers a fresh listener, and each listener removes itself after
                // its first layout.
                A4RatioLayoutListener a4Listener = new A4RatioLayoutListener(this, imageView);
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(a4Listener);
                break;
            }
            case 1: {
                // The second and third page sizes share this background drawable, while the first
                // clears the background to transparent.
                imageView.setBackgroundResource(2131231874);
                PageOrientationLayoutListener orientationListener = new PageOrientationLayoutListener(this, imageView);
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(orientationListener);
                break;
            }
            case 2: {
                imageView.setBackgroundResource(2131231874);
                LetterRatioLayoutListener letterListener = new LetterRatioLayoutListener(this, imageView);
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(letterListener);
            }
        }
    }
    
    /**
     * A plain holder whose fields are filled in by onCreateViewHolder, not by its constructor.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public TextView numberText;
        public ImageView removeButton;
        
        public ImageViewHolder(View view) {
            super(view);
        }
    }
    
}
