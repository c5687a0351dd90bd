/*
 * Shows the images picked for a PDF as rows with a thumbnail, a drag handle, a delete button and
 * an edit button. Dragging goes through the adapter's ItemTouchHelper via DragStartListener.
 * Delete removes the item and, when a folder is set, any matching image file on disk. Edit copies
 * the activity's images into the shared AppState lists and opens FilterActivity at the tapped
 * position. The activity, context, items, itemTouchHelper and folderPath fields must be set before
 * use.
 */
package app.ui.adapters;

import app.editor.EditState;
import app.pdf2.ImageUtils;
import state.AppState;
import ui.ActivityResultCallback;
import result.ResultLauncher;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.bumptech.glide.Glide;
import com.solmerel.signature.Activities.ImageTopdf.DisplaySelectedImageActivity;
import com.solmerel.signature.Activities.ImageTopdf.FilterActivity;
import com.solmerel.signature.R;

import java.io.File;
import java.util.ArrayList;

public final class SelectedImageAdapter extends RecyclerView.Adapter {

  public DisplaySelectedImageActivity activity;
  public DisplaySelectedImageActivity context;

  public ArrayList<EditState> items;
  public ItemTouchHelper itemTouchHelper;
  public String folderPath;

  @Override
  public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View v = LayoutInflater.from(context).inflate(R.layout.selected_image_view_item, parent, false);
    return new SelectedImageViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    SelectedImageViewHolder holder = (SelectedImageViewHolder) viewHolder;

    Glide.with(context)
        .load(items.get(position).originalBitmap)
        .into(holder.thumbnail);

    // A new listener is made on each bind, so the handle always starts a drag for the holder that
    // is currently bound.
    DragStartListener dragStartListener = new DragStartListener(this, holder);
    holder.dragHandle.setOnTouchListener(dragStartListener);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public final class SelectedImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final ImageView dragHandle;

    public SelectedImageViewHolder(View v) {
      super(v);
      thumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
      dragHandle = (ImageView) v.findViewById(R.id.btnDrag);
      ImageView imgDelete = (ImageView) v.findViewById(R.id.imgDelete);
      ImageView imgEdit = (ImageView) v.findViewById(R.id.imgEdit);

      imgDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          // The position is checked first so a tap on a row that is being removed or rebound does
          // nothing.
          if (getAdapterPosition() >= 0 && getAdapterPosition() < items.size()) {

            // File deletion happens only when a folder path is set; the list entry is removed
            // either way.
            if (!TextUtils.isEmpty(folderPath)) {

              File folder = new File(ImageUtils.resolveStoragePath(
                      SelectedImageAdapter.this.context ,
                      folderPath
              ));

              if (folder.exists()) {
                File[] files = folder.listFiles();
                ImageUtils.sortFiles(files);

                if (files != null) {
                  for (File f : files) {
                    // Since && binds tighter than ||, this keeps regular files ending in .jpg or
                    // .png.
                    if (f.isFile() && f.getName().endsWith(".jpg")
                        || f.isFile() && f.getName().endsWith(".png")) {
                      // This runs before items.remove, so getAdapterPosition() still indexes the tapped item.
                      if (Uri.fromFile(f).equals(items.get(getAdapterPosition()).imageUri)) {
                        f.delete();
                      }
                    }
                  }
                }
              }
            }

            // The position is read once and reused, because removing the item can change what
            // getAdapterPosition reports.
            int removedPosition = getAdapterPosition();
            items.remove(removedPosition);
            SelectedImageAdapter.this.notifyItemRemoved(removedPosition);
            // Rows after the removed one are rebound so their positions match the shortened list.
            SelectedImageAdapter.this.notifyItemRangeChanged(removedPosition, items.size(), null);
          }
        }
      });

      imgEdit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          int position = getAdapterPosition();

          AppState.originalImages.clear();
          // Both shared lists get the same images from the activity, so FilterActivity begins with
          // the selection and the originals the same.
          AppState.originalImages.addAll(activity.images);

          AppState.selectedImages.clear();
          AppState.selectedImages.addAll(activity.images);

          Intent intent = new Intent(activity, FilterActivity.class);
          intent.putExtra("pos", position);
          ActivityResultCallback callback = new ActivityResultCallback(activity);
          ResultLauncher launcher = activity.activityLauncher;
          // The callback is set on the launcher before launching, so the result comes back to this
          // activity.
          launcher.callback = callback;
          launcher.launcher.launch(intent);
        }
      });
    }
  }

}
