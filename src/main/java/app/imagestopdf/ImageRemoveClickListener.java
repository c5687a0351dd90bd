/*
 * Removes the tapped row's image from the host activity's Uri list, matching on the Uri stored in
 * the button's tag, and then rebinds the whole list through the activity's image adapter.
 */
package app.imagestopdf;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageRemoveClickListener implements View.OnClickListener {
    
    public final ImagePageAdapter parent;
    public final ImagePageAdapter.ImageViewHolder holder;
    
    public ImageRemoveClickListener(ImagePageAdapter adapter, ImagePageAdapter.ImageViewHolder viewHolder) {
        super();
        parent = adapter;
        this.holder = viewHolder;
    }
    
    @Override
    public void onClick(View view) {
        Uri uri = (Uri) view.getTag();
        ImageToPdfActivity activity = parent.hostActivity;
        holder.getBindingAdapterPosition();
        // List.remove(Object) drops only the first equal element, so any other copies of a
        // duplicated Uri stay in the list.
        activity.imageUris.remove(uri);
        RecyclerView.Adapter adapter = activity.imageAdapter;
        if(adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // A null adapter means the activity's lateinit property was never set, and this call
        // throws.
        Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
        throw null;
    }
}
