/*
 * Lists document files in a RecyclerView, with a small native ad row placed before each group of
 * nine files. getItemCount, getItemViewType and onBindViewHolder share one layout rule, an ad at
 * every row whose number is a multiple of ten, so the three must change together. The count adds
 * one row per started group of nine, the view type marks the multiples of ten, and binding maps a
 * file row back to its index in items by subtracting the ad rows before it. onCreateViewHolder
 * builds a FileViewHolder for type 1 and an AdViewHolder for type 2.
 */
package app.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.i2hammad.admanagekit.admob.NativeBannerSmall;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.files.FavoriteData;
import app.files.FileManager;
import app.files.ModelFile;
import app.files.OfficeMasterPrefs;
import app.pool.ReaderHelpers;
import androidx.fragment.app.FragmentActivity;
import view.pager.ResultHelpers;

public final class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FragmentActivity activity;
    /**
     * Raw list that onBindViewHolder casts element by element, so every element must be a
     * ModelFile.
     */
    public ArrayList items;
    public final OfficeMasterPrefs thumbnailLoader;
    public final FavoriteData adLoader;

    public DocumentsAdapter(FragmentActivity baseActivity, ArrayList arrayList) {
        this.activity = baseActivity;
        this.items = arrayList;
        this.thumbnailLoader = new OfficeMasterPrefs(baseActivity);
        this.adLoader = FileManager.getInstance().loadFavorites(baseActivity);
    }

    @Override
    public final int getItemCount() {
        int size = this.items.size();
        // (size + 8) / 9 rounds size / 9 up. With 9 files that is 1 ad and 10 rows; with 10 files
        // it is 2 ads and 12 rows, with the second ad at row 10 and the tenth file at row 11.
        if (size > 0) {
            // the file rows and an ad row in front of each nine of them
            return size + (size + 8) / 9;
        }
        // An empty list gives no rows at all, so no ad is shown on its own.
        return 0;
    }

    /**
     * Positions 0, 10, 20 and so on are ad rows; the file rows between them index items in order.
     */
    @Override
    public final int getItemViewType(int position) {
        // every tenth row shows an ad
        return position % 10 == 0 ? 2 : 1;
    }

    /**
     * Binds a file row from items[position], position counted without the ad rows. Any holder that
     * is not a FileViewHolder is treated as an ad row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int row) {
        // Subtracts the ad rows up to this row, plus one for row 0. Row 1 gives index 0, row 9
        // gives 8 and row 11 gives 9. Ad rows never read the value.
        int position = row - row / 10 - 1;
        Date date;
        String datePattern;
        DateFormat dateformate;

        if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.nameView.setText(((ModelFile) items.get(position)).displayName);
            File file = new File(((ModelFile) items.get(position)).path);
            date = new Date(file.lastModified());
            // The pattern is formatted in the device's default locale. If formatting throws,
            // format stays empty and the row shows only a space before the size.
            datePattern = "MMM dd yyyy hh:mm a";
            dateformate = new SimpleDateFormat(datePattern);
            String format = "";

            try {
                format = dateformate.format(date);
            } catch (Exception ignored) {
            }
            // showMenu picks the selected or unselected icon for this row.
            if (((ModelFile) items.get(position)).showMenu) {
                fileViewHolder.thumbnailView.setImageResource(R.drawable.ic_grid_select);
            } else {
                fileViewHolder.thumbnailView.setImageResource(R.drawable.ic_radio_button);
            }
            // Each listener captures the items index computed above rather than the adapter row,
            // so it points at the right entry only until items changes and the list is rebound.
            fileViewHolder.thumbnailView.setOnClickListener(new AdapterClickListener(this, position, holder, 0));
            fileViewHolder.sizeView.setText(ReaderHelpers.builderOf(format, " ").append(FileManager.formatFileSize(file.length())).toString());
            fileViewHolder.shareButton.setOnClickListener(new MenuItemClickListener(position, 1, this));
            fileViewHolder.moreLayout.setOnClickListener(new ItemActionListener(this, position, 0));
            return;
        }
        ((AdViewHolder) holder).adView.b(activity);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        View inflatedLayout;

        switch (viewType) {
            case 1:
                layoutId = R.layout.item_document;
                inflatedLayout = ResultHelpers.inflateView(viewGroup, layoutId, viewGroup, false);
                DocumentsAdapter.FileViewHolder fileViewHolder = new DocumentsAdapter.FileViewHolder(inflatedLayout);
                fileViewHolder.nameView = inflatedLayout.findViewById(R.id.txt_login_btn);
                fileViewHolder.sizeView = inflatedLayout.findViewById(R.id.desc_title);
                fileViewHolder.shareButton = inflatedLayout.findViewById(R.id.share_img);
                fileViewHolder.thumbnailView = inflatedLayout.findViewById(R.id.thumbnail);
                fileViewHolder.moreLayout = inflatedLayout.findViewById(R.id.layout_more);
                return fileViewHolder;
            case 2:
                layoutId = R.layout.item_list_native_small;
                inflatedLayout = ResultHelpers.inflateView(viewGroup, layoutId, viewGroup, false);
                DocumentsAdapter.AdViewHolder adViewHolder = new DocumentsAdapter.AdViewHolder(inflatedLayout);
                adViewHolder.adView = inflatedLayout.findViewById(R.id.native_ad_small);
                return adViewHolder;
            default:
                // getItemViewType yields only 1 or 2; any other type returns null here.
                return null;
        }
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public ImageView shareButton;
        public ImageView thumbnailView;
        public RelativeLayout moreLayout;

        public FileViewHolder(View view) {
            super(view);
        }
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {

        public NativeBannerSmall adView;

        public AdViewHolder(View view) {
            super(view);
        }
    }
}
