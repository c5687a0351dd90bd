/*
 * Shows preview images from the app's assets, one 80 dp square ImageView for each entry in names,
 * and reports taps to a Kotlin two-argument function. Each bind reads and decodes its asset on the
 * calling thread.
 */
package app.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function2;

/**
 * The templates grid of the stamp maker: one preview per file of assets/templates/stamppreviews;
 * a tap hands the file name and position to the listener.
 */
public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.PreviewHolder> {

    public static final class PreviewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PreviewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    public final Context context;
    public final String[] names;
    public final Function2<Object, Object, ?> listener;

    public FontAdapter(Context context, String[] names, Function2<Object, Object, ?> listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // At density 3.0 this is 240 px per side.
        int size = Math.round(80 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PreviewHolder(image);
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        Bitmap preview = null;
        try (InputStream in = context.getAssets().open("templates/stamppreviews/" + names[position])) {
            preview = BitmapFactory.decodeStream(in);
        } catch (IOException ignored) {
        }
        holder.image.setImageBitmap(preview);
        holder.image.setOnClickListener(v -> {
            // Read at click time rather than bind time, so the name still matches the row after
            // items move. NO_POSITION, given while the row is being removed, is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                listener.invoke(names[pos], pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
