/*
 * Shows each Font as a card whose name text is drawn in that font. On bind, a file named by the
 * font's slug under the app's files/fonts directory is loaded as the typeface and the content is
 * shown. Otherwise a shimmer placeholder runs, and if the device reports a connection, a
 * FontsLoader.FontDownloadTask is started for that slug and handed the holder so it can update the
 * row when done. downloadingSlugs stops rebinding from starting a second download, and
 * selectedPosition marks the one checked card.
 */
package app.fonts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.FontsFromServer.models.Font;
import com.solmerel.signature.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import state.AppState;

import fonts.TypefaceCallback;

import view.pager.ResultHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.FontViewHolder> {

    /**
     * Raw list whose elements are cast to Font at every use, so any other element type throws
     * ClassCastException on bind or click.
     */
    public ArrayList fonts;
    public final TypefaceCallback listener;
    /**
     * Entries are only ever added, so each slug starts at most one download for the life of this
     * adapter.
     */
    public final HashSet<String> downloadingSlugs = new HashSet<>();
    public final Activity activity;
    /**
     * Starts at 0, so the first row is checked until the user picks a loaded card.
     */
    public int selectedPosition = 0;

    public FontsAdapter(ArrayList fontList, TypefaceCallback list, Activity activity) {
        fonts = fontList;
        listener = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontViewHolder(ResultHelpers.inflateView(parent, R.layout.font_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        // Tags the name view with the slug and the preview with the position, so each view carries
        // the row it was last bound to.
        holder.nameText.setTag(((Font) fonts.get(position)).getSlug());
        holder.previewImage.setTag(position);
        File fontDir = new File(activity.getFilesDir(), "fonts");

        // The download task falls back to the URL's last segment, which is the slug, when the
        // response has no Content-Disposition name, so this is the path it writes.
        String filePath = fontDir.getAbsoluteFile() + "/" + ((Font) fonts.get(position)).getSlug();

        // The task only renames the temp_ file to this name after the stream ends, so an existing
        // file here is a finished download.
        if (new File(filePath).exists()) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.shimmerLayout.setVisibility(View.GONE);
            File file = new File(activity.getFilesDir(), "fonts");

            String filePath2 = file.getAbsoluteFile() + "/" + ((Font) fonts.get(position)).getSlug();
            // createFromFile throws on an unreadable or invalid font; catching it keeps the row
            // visible in its current typeface.
            try {
                File fontFile = new File(filePath2);
                Typeface typeface = Typeface.createFromFile(fontFile);
                holder.nameText.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            holder.contentLayout.setVisibility(View.GONE);
            holder.shimmerLayout.setVisibility(View.VISIBLE);
            holder.shimmerLayout.startShimmer();
            // Without this check, every rebind of an undownloaded row while it scrolls would start
            // another task for the same slug.
            if (!downloadingSlugs.contains(((Font) fonts.get(position)).getSlug())) {
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null with no network; offline rows keep shimmering
                // and, since the slug is not recorded, a later bind tries again.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                if (isConnected) {
                    String url = "https://fonts-server.example/public/fonts/downloads/" + ((Font) fonts.get(position)).getSlug();
                    FontsLoader.FontDownloadTask downloadTask = new FontsLoader.FontDownloadTask();
                    downloadTask.holder = holder;
                    downloadTask.context = activity;
                    downloadTask.fontUrl = url;
                    // doInBackground reads the fontUrl field, not this argument.
                    downloadTask.execute("https://fonts-server.example/public/fonts/downloads/" + ((Font) fonts.get(position)).getSlug());
                    downloadingSlugs.add(((Font) fonts.get(position)).getSlug());
                }
            }


        }




        if (AppState.displayName != null && !AppState.displayName.isEmpty()) {
            holder.nameText.setText(AppState.displayName);
        } else {
            holder.nameText.setText("Signature");
        }



        // Recomputed on every bind because holders are recycled and may still carry another row's
        // checked state.
        if (position == selectedPosition) {
            holder.card.setChecked(true);
        } else {
            holder.card.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView previewImage;
        public final TextView nameText;
        public final MaterialCardView card;
        public final RelativeLayout contentLayout;
        public final ShimmerFrameLayout shimmerLayout;

        public FontViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.nameText);
            previewImage = v.findViewById(R.id.previewImage);
            previewImage.setClickable(true);
            card = v.findViewById(R.id.card);
            contentLayout = v.findViewById(R.id.contentParent);
            shimmerLayout = v.findViewById(R.id.shimmerLayout);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.previewImage) {
                return;
            }
            if (contentLayout.getVisibility() == View.VISIBLE) {
                // NO_POSITION means the holder is no longer tied to a row, for example after
                // removal, so the click is dropped.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    selectedPosition = getAdapterPosition();
                    card.setChecked(true);
                    Typeface typeface = nameText.getTypeface();
                    ((Font) fonts.get(getAdapterPosition())).getSlug();
                    listener.onFontLoaded(typeface);
                    // Rebinds every row so the card that was checked before is cleared by the
                    // selectedPosition test in onBindViewHolder.
                    notifyDataSetChanged();
                }
            } else {
                // Rows still loading cannot be selected; the tap just leaves the card unchecked.
                card.setChecked(false);
            }

        }
    }
}
