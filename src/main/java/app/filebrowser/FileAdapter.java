/*
 * Binds a list of ModelFile entries to a RecyclerView and puts a native ad row before each run of
 * up to nine files. getItemCount, getItemViewType and onBindViewHolder share one row scheme. Rows
 * 0, 10, 20 and so on are ads, and every other row maps back to a file index by subtracting the ad
 * rows above it. onCreateViewHolder inflates one of two layouts by view type, and each file row's
 * click listeners are built with that file index, not the row number. The items list is public and
 * callers may swap it, after which notifyDataSetChanged must be called.
 */
package app.filebrowser;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.i2hammad.admanagekit.admob.NativeBannerSmall;

import app.click.ClickDispatcher;
import app.dialogs.AdapterClickListener;
import app.dialogs.RowClickListener;
import app.files.FavoriteData;
import app.files.FileManager;
import app.files.ModelFile;
import app.files.OfficeMasterPrefs;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FileAdapter";
    /**
     * View type ids. getItemViewType returns one of these, and onCreateViewHolder picks the layout
     * by it.
     */
    private static final int TYPE_FILE = 1;
    private static final int TYPE_AD = 2;
    // Every tenth position is an ad row
    private final int AD_INTERVAL = 10;

    /**
     * Not final because FileListFragment.applyFilter replaces it with a filtered list. Binding
     * always indexes into whichever list is current at that moment.
     */
    public ArrayList<ModelFile> items;
    public final FragmentActivity context;
    public final FileActionListener listener;
    public final FavoriteData thumbnailLoader;
    public final OfficeMasterPrefs sizeHelper;

    public FileAdapter(@NonNull FragmentActivity context, @NonNull ArrayList<ModelFile> items, @NonNull FileActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.thumbnailLoader = FileManager.getInstance().loadFavorites(context);
        this.sizeHelper = new OfficeMasterPrefs(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position divisible by ten is an ad row: 0, 10, 20. getItemCount counts them on top
        // of the files, so no file is left out.
        return (position % AD_INTERVAL == 0) ? TYPE_AD : TYPE_FILE;
    }

    /**
     * Adds one ad for each started group of nine files, since (n + 8) / 9 is n / 9 rounded up.
     * Nine files give 9 + 1 = 10 rows: the ad at row 0 and files at rows 1–9. Ten files give 10 +
     * 2 = 12 rows, with the second ad at row 10 and the tenth file at row 11. An empty or null
     * list gives 0 rows, so no lone ad is shown.
     */
    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() + (items.size() + 8) / 9 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int row) {
        // the file's index: the row counted without the ad rows
        int position = row - row / AD_INTERVAL - 1;
        // Ad rows leave before the range check, because for them the computed index means nothing:
        // row 0 gives -1 and row 10 gives 8. For file rows the formula inverts getItemCount's
        // layout, so row 1 gives 0 and row 11 gives 11 - 1 - 1 = 9.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).adView.b(context);
            return;
        }

        // Validate position to prevent IndexOutOfBoundsException
        if (position < 0 || position >= items.size()) {
            // On an out-of-range index, the holder's views are left as they were.
            Log.w(TAG, "Invalid position: " + position + ", size: " + items.size());
            return;
        }

        FileViewHolder h = (FileViewHolder) holder;

        final ModelFile item = items.get(position);

        String path = item.path;
        String extension = "";

        // Use lastIndexOf(".") to safely extract file extension
        int lastDotIndex = path.lastIndexOf(".");
        // Takes the text after the last dot only when that dot is not the final character.
        // "report.pdf" gives "pdf", while "notes." and "README" give an empty extension; an empty
        // extension adds no suffix to the shown name and is still passed to the icon lookup.
        if (lastDotIndex != -1 && lastDotIndex < path.length() - 1) {
            extension = path.substring(lastDotIndex + 1);
        }

        final TextView filename = h.nameText;
        ImageView fileImage = h.thumbnail;

        filename.setText(item.title + (extension.isEmpty() ? "" : "." + extension));
        h.pathText.setText(path);

        String fileSize = FileManager.formatFileSize(item.size);
        long timestamp = item.dateAdded;
        // date_added is stored in seconds, as FileScanTask reads it from MediaStore, so it is
        // scaled to milliseconds for Date. The pattern gives 12-hour time with an AM/PM marker in
        // the default time zone.
        Date date = new Date(timestamp * 1000);
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        String dateFormatted = formatter.format(date);
        String fileDetails = fileSize + " " + dateFormatted;
        h.dateText.setText(fileDetails);

        boolean isFavorite = item.showMenu;

        ImageView favoriteImage = h.favouriteButton;
        if (isFavorite) {
            favoriteImage.setImageResource(R.drawable.ic_panda);
        } else {
            favoriteImage.setImageResource(R.drawable.ic_panda_off);
        }

        // The favourite icon, the whole row and the more button each get a listener that carries
        // this file index, not the adapter row.
        favoriteImage.setOnClickListener(new RowClickListener(this, position, h, 3));
        // When the resolved id has no drawable, the thumbnail is cleared so a recycled row's icon
        // does not stay on screen.
        try {
            int drawableId = FileManager.getFileIconRes(extension);
            Drawable drawable = context.getDrawable(drawableId);
            fileImage.setImageDrawable(drawable);
        } catch (Resources.NotFoundException e) {
            fileImage.setImageDrawable(null);
            Log.e(TAG, "Drawable not found for extension: " + extension, e);
        }

        favoriteImage.setVisibility(View.VISIBLE);
        h.itemView.setOnClickListener(new AdapterClickListener(this, position, item, 1));
        h.moreButton.setOnClickListener(new ClickDispatcher(6, this, h));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad rows keep only the native ad view. File rows look up each child once here, so binding
        // does not search the view tree again.
        if (viewType == TYPE_AD) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_file_ad, parent, false);
            AdViewHolder ad = new AdViewHolder(v);
            ad.adView = v.findViewById(R.id.nativeAd_view);
            return ad;
        }

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
        FileViewHolder h = new FileViewHolder(itemView);
        h.nameText = itemView.findViewById(R.id.filenameTextView);
        h.pathText = itemView.findViewById(R.id.filePathTextView);
        h.dateText = itemView.findViewById(R.id.fileDetailsText);
        h.thumbnail = itemView.findViewById(R.id.filedownloaded);
        h.moreButton = itemView.findViewById(R.id.moreOptions);

        CardView cardThumb = itemView.findViewById(R.id.card_thumb);
        h.favouriteButton = itemView.findViewById(R.id.imgFavourite);

        return h;
    }

    /**
     * View cache whose fields are all filled by onCreateViewHolder and read by onBindViewHolder on
     * every bind.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public TextView pathText;
        public TextView dateText;
        public ImageView moreButton;


        public ImageView favouriteButton;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Listener for file actions (click and options).
     */
    public interface FileActionListener {
        /**
         * FileListFragment implements this once per category. The signature allows IOException,
         * but those implementations throw none.
         */
        void onFileClick(int position, ModelFile file) throws java.io.IOException;

        void onFileOptions(int position, ModelFile file);
    }

    /**
     * adView is assigned by onCreateViewHolder right after construction.
     */
    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public NativeBannerSmall adView;
        public AdViewHolder(@NonNull View v) { super(v); }
    }

    // Recursively delete directory and its contents
    public static boolean deleteRecursively(File file) {
        // Children are deleted before their parent because File.delete fails on a non-empty
        // directory. The first failure stops the walk and returns false, and whatever was already
        // removed stays removed. A null from list(), which File returns on an I/O error, also
        // returns false before anything inside is deleted.
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children == null) {
                return false;
            }
            for (String child : children) {
                if (!deleteRecursively(new File(file, child))) {
                    return false;
                }
            }
        }
        // Reached for plain files and for directories whose children were all deleted, and returns
        // File.delete's own result.
        return file.delete();
    }
}
