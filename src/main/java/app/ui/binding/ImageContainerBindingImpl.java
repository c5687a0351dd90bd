/*
 * Builds the view binding for one inflated layout and passes five of its views to
 * ImageContainerBinding. mapBindings fills an 18-slot array from the static id table; the root
 * LinearLayout lands in slot 0 and becomes the container field. The constructor marks a bind as
 * pending and schedules it, and executeBindings only resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.pqpo.smartcropperlib.view.CropImageView;

import androidx.databinding.DataBindingComponent;

public final class ImageContainerBindingImpl extends ImageContainerBinding  {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen ids map to slots 1 to 17, matching the 18 slots requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362050, 1);
        sViewsWithIds.put(2131362079, 2);
        sViewsWithIds.put(2131362575, 3);
        sViewsWithIds.put(2131363284, 4);
        sViewsWithIds.put(2131363147, 5);
        sViewsWithIds.put(2131363777, 6);
        sViewsWithIds.put(2131363256, 7);
        sViewsWithIds.put(2131362161, 8);
        sViewsWithIds.put(2131364097, 9);
        sViewsWithIds.put(2131362348, 10);
        sViewsWithIds.put(2131362081, 11);
        sViewsWithIds.put(2131363255, 12);
        sViewsWithIds.put(2131363257, 13);
        sViewsWithIds.put(2131363248, 14);
        sViewsWithIds.put(2131363137, 15);
        sViewsWithIds.put(2131363864, 16);
        sViewsWithIds.put(2131362098, 17);
    }

    public long mDirtyFlags = -1L;

    public ImageContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    /**
     * Slot 5 becomes cropView, and slots 2, 10 and 9 become the three ImageViews; an id missing
     * from the inflated tree leaves null in its slot.
     */
    private ImageContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (CropImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[9]
            );
        // Clears the root container's tag before setRootTag records this binding on the root.
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
