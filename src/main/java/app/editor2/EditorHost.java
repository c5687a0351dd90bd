/*
 * Lists saved stamp images from a list of file paths, each cell a 120 dp square image with a small
 * delete icon. The adapter and its StampController share stampPaths, so removals made through the
 * controller change the very list the adapter counts and binds. Each bind captures the row's path
 * and its position at that moment.
 */
package app.editor2;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import app.dialogs.AdapterClickListener;

/**
 * Saved stamp images (file paths) with a delete button each. The button runs AdapterClickListener's
 * stamp branch, which asks stampController to delete the file and drop the row.
 */
public class EditorHost extends RecyclerView.Adapter<EditorHost.StampHolder> {
    public final List<String> stampPaths;
    public final StampController stampController = new StampController();

    public EditorHost(List<String> stampPaths) {
        this.stampPaths = stampPaths;
    }

    public class StampController {
        /**
         * The row is found by path, not by the position argument, since positions bound earlier go
         * stale once another row is removed. If the path is not in the list, only the file is
         * deleted. If a path appears twice, only its first entry is removed.
         */
        public void removeStamp(String path, Integer position) {
            new File(path).delete();
            int index = stampPaths.indexOf(path);
            if (index >= 0) {
                stampPaths.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    public static class StampHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;

        StampHolder(FrameLayout root, ImageView image, ImageView delete) {
            super(root);
            this.image = image;
            this.delete = delete;
        }
    }

    @NonNull
    @Override
    public StampHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // At density 2.0 this is 240 px, and the delete icon below is a quarter of it, 60 px, in
        // the top end corner.
        int size = Math.round(120 * parent.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(size, size));
        ImageView delete = new ImageView(parent.getContext());
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        root.addView(delete, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
        return new StampHolder(root, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull StampHolder holder, int position) {
        String path = stampPaths.get(position);
        // Decoded at full size on every bind; a file that cannot be decoded yields null and an
        // empty image.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(path));
        holder.delete.setOnClickListener(new AdapterClickListener(this, path, position));
    }

    @Override
    public int getItemCount() {
        return stampPaths.size();
    }
}
