/*
 * Shows a horizontal list of filter cards, each with a label and a preview of sourceBitmap run
 * through an OpenCV pipeline chosen by the item's filterType. The preview is recomputed on every
 * bind, on the thread that binds rows. The OpenCV native library is loaded lazily on the first
 * bind that has a bitmap, and a static flag shared by all instances records that load. A tap moves
 * selectedPosition, refreshes the old and new cards so only one is highlighted, and reports the
 * new position to the IntCallback passed in.
 */
package app.dialogs;

import app.editor.FilterItem;

import app.ui.binding.CardImageTextBinding;

import fonts.IntCallback;

import org.opencv.core.CvType;
import org.opencv.core.Size;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.solmerel.signature.R;

import java.util.ArrayList;
import java.util.LinkedList;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Positions in the list index filterItems directly. Each element is cast to FilterItem when it is
 * bound.
 */
public final class FilterAdapter extends RecyclerView.Adapter {
    public final ArrayList filterItems;
    public final AppCompatActivity host;
    /**
     * Static, so once any adapter has loaded the library, later binds in the process skip
     * System.loadLibrary.
     */
    public static boolean nativeLibLoaded;
    /**
     * Reset to sourceBitmap at the start of each bind, before a filter reads it.
     */
    public Bitmap currentBitmap;
    /**
     * Starts at 0, so the first card is highlighted until the user taps another one.
     */
    public int selectedPosition = 0;
    /**
     * The IntCallback passed to the constructor is cast to AppCompatActivity, so it must be an
     * activity or construction throws ClassCastException.
     */
    public final AppCompatActivity listener;
    public Bitmap sourceBitmap;

    public FilterAdapter(AppCompatActivity host, ArrayList arrayList, IntCallback intCallback, Bitmap bitmap) {
        this.host = host;
        this.filterItems = arrayList;
        this.listener = (AppCompatActivity) intCallback;
        this.sourceBitmap = bitmap;
    }

    @Override
    public final int getItemCount() {
        return this.filterItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterItemHolder filterItemHolder = (FilterItemHolder) viewHolder;
        filterItemHolder.binding.label.setText(((FilterItem) this.filterItems.get(i)).name);
        AppCompatActivity host = this.host;
        CardImageTextBinding binding = filterItemHolder.binding;
        if (this.selectedPosition == i) {
            binding.card.setCardBackgroundColor(host.getResources().getColor(R.color.accent));
            binding.label.setTextColor(ContextCompat.getColor(host, R.color.accent));
        } else {
            // A colour of 0 is fully transparent, so unselected cards show no fill.
            binding.card.setCardBackgroundColor(0);
            binding.label.setTextColor(ContextCompat.getColor(host, R.color.text));
        }
        // Without a source bitmap only the label and colours are bound, and the thumbnail view is
        // left as it was.
        if (this.sourceBitmap != null) {
            int filterType = ((FilterItem) this.filterItems.get(i)).filterType;
            ImageView image = binding.image;
            this.currentBitmap = this.sourceBitmap;
            if (!nativeLibLoaded) {
                System.loadLibrary("opencv_java4");
                nativeLibLoaded = true;
            }
            // Render a preview of the filter onto the thumbnail
            Mat mat;
            // Types 1 and 4 share the grayscale pipeline. Type 7 and any value outside 0 to 8 draw
            // nothing.
            switch (filterType) {
                case 0:
                    Glide.with(host).load(this.currentBitmap).into(image);
                    return;
                case 1:
                case 4: {
                    RequestManager glide = Glide.with(host);
                    Bitmap bitmap = this.currentBitmap;
                    // The bitmap is copied into a four-channel Mat and reduced to one gray
                    // channel. matToBitmap then expands that gray channel back into an ARGB
                    // bitmap.
                    mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
                    Utils.bitmapToMat(bitmap, mat, false);
                    Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2GRAY);
                    Bitmap createBitmap = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
                    Utils.matToBitmap(mat, createBitmap, false);
                    glide.load(createBitmap).into(image);
                    return;
                }
                case 2: {
                    new LinkedList<>();
                    RequestManager glide = Glide.with(host);
                    Bitmap bitmap2 = this.currentBitmap;
                    // bitmapToMat reallocates the clone to the bitmap's four-channel data, so the
                    // single-channel type here only fixes the size.
                    Mat mat2 = new Mat(bitmap2.getHeight(), bitmap2.getWidth(), CvType.CV_8UC1);
                    mat = mat2.clone();
                    Utils.bitmapToMat(bitmap2, mat, false);
                    // convertTo with type -1 keeps the Mat type and maps each channel value v to
                    // about 1.9 times v minus 30, clamped to 0 to 255. For example, 100 becomes
                    // 160 and 200 clamps to 255.
                    mat.convertTo(mat, -1, 1.899999976158142d, -30.0d);
                    // Multiplies each colour channel by its alpha, so transparent pixels turn
                    // dark.
                    Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGBA2mRGBA);
                    Imgproc.GaussianBlur(mat2, mat2, new Size(1.0d, 1.0d), 0.0d);
                    // mat2 was created with the source height and width, so the output has the
                    // same size as the bitmap.
                    Bitmap createBitmap2 = Bitmap.createBitmap(mat2.width(), mat2.height(), Bitmap.Config.ARGB_8888);
                    Utils.matToBitmap(mat, createBitmap2, false);
                    glide.load(createBitmap2).into(image);
                    return;
                }
                case 3: {
                    RequestManager glide = Glide.with(host);
                    Bitmap bitmap3 = this.currentBitmap;
                    mat = new Mat(bitmap3.getHeight(), bitmap3.getWidth(), CvType.CV_8UC1);
                    Mat clone = mat.clone();
                    Utils.bitmapToMat(bitmap3, clone, false);
                    // Same gain with a larger offset: 100 becomes 110 and 50 becomes 15.
                    clone.convertTo(clone, -1, 1.899999976158142d, -80.0d);
                    Imgproc.cvtColor(clone, clone, Imgproc.COLOR_RGBA2mRGBA);
                    Bitmap createBitmap3 = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
                    Utils.matToBitmap(clone, createBitmap3, false);
                    glide.load(createBitmap3).into(image);
                    return;
                }
                case 5: {
                    RequestManager glide = Glide.with(host);
                    Bitmap bitmap4 = this.currentBitmap;
                    mat = new Mat(bitmap4.getHeight(), bitmap4.getWidth(), CvType.CV_8UC4);
                    Mat clone2 = mat.clone();
                    Utils.bitmapToMat(bitmap4, clone2, false);
                    // Brightens with an offset of 60 before the gray conversion, so 100 becomes
                    // 130.
                    clone2.convertTo(clone2, -1, 1.899999976158142d, -60.0d);
                    Imgproc.cvtColor(clone2, clone2, Imgproc.COLOR_BGR2GRAY);
                    Imgproc.GaussianBlur(mat, mat, new Size(1.0d, 1.0d), 0.0d);
                    Bitmap createBitmap4 = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
                    Utils.matToBitmap(clone2, createBitmap4, false);
                    glide.load(createBitmap4).into(image);
                    return;
                }
                case 6: {
                    RequestManager glide = Glide.with(host);
                    Bitmap bitmap5 = this.currentBitmap;
                    mat = new Mat(bitmap5.getHeight(), bitmap5.getWidth(), CvType.CV_8UC4);
                    Mat clone3 = mat.clone();
                    Utils.bitmapToMat(bitmap5, clone3, false);
                    // Cases 6 and 8 run exactly the same steps as case 3.
                    clone3.convertTo(clone3, -1, 1.899999976158142d, -80.0d);
                    Imgproc.cvtColor(clone3, clone3, Imgproc.COLOR_RGBA2mRGBA);
                    Bitmap createBitmap5 = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
                    Utils.matToBitmap(clone3, createBitmap5, false);
                    glide.load(createBitmap5).into(image);
                    return;
                }
                case 8: {
                    RequestManager glide = Glide.with(host);
                    Bitmap bitmap6 = this.currentBitmap;
                    mat = new Mat(bitmap6.getHeight(), bitmap6.getWidth(), CvType.CV_8UC4);
                    Mat clone4 = mat.clone();
                    Utils.bitmapToMat(bitmap6, clone4, false);
                    clone4.convertTo(clone4, -1, 1.899999976158142d, -80.0d);
                    Imgproc.cvtColor(clone4, clone4, Imgproc.COLOR_RGBA2mRGBA);
                    Bitmap createBitmap6 = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
                    Utils.matToBitmap(clone4, createBitmap6, false);
                    glide.load(createBitmap6).into(image);
                    return;
                }
                default:
                    return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated without being attached, because RecyclerView attaches the holder's
        // view itself.
        return new FilterItemHolder(LayoutInflater.from(this.host).inflate(R.layout.card_image_text, viewGroup, false));
    }

    public final class FilterItemHolder extends RecyclerView.ViewHolder {
        public final CardImageTextBinding binding;

        /**
         * Lets the anonymous click listener below reach the outer adapter.
         */
        final FilterAdapter getFilterAdapter() {
            return FilterAdapter.this;
        }

        public FilterItemHolder(View view) {
            super(view);
            // DataBindingUtil.bind needs card_image_text to be a data-binding layout in order to
            // return the binding.
            this.binding = (CardImageTextBinding) DataBindingUtil.bind(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FilterAdapter filterAdapter = FilterItemHolder.this.getFilterAdapter();
                    // The old card is refreshed before selectedPosition changes, so it redraws
                    // without its highlight, and the new card redraws with it. Tapping the card
                    // that is already selected refreshes that one card twice.
                    filterAdapter.notifyItemChanged(filterAdapter.selectedPosition);
                    filterAdapter.selectedPosition = FilterItemHolder.this.getAdapterPosition();
                    ((IntCallback) filterAdapter.listener).onIndexChanged(FilterItemHolder.this.getAdapterPosition());
                    filterAdapter.notifyItemChanged(filterAdapter.selectedPosition);
                }
            });
        }
    }
}
