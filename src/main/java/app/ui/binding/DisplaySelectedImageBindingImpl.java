/*
 * Builds the view binding for one inflated layout and hands seven located views to
 * ToolbarContainerBinding. mapBindings fills a nine-slot array from the static id table, with the
 * root in slot 0. The constructor then marks a bind as pending and schedules it. Because no
 * variables exist, executeBindings only clears that mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;

public final class DisplaySelectedImageBindingImpl extends ToolbarContainerBinding  {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight ids fill slots 1 to 8, so the array needs nine entries including the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362048, 1);
        sViewsWithIds.put(2131364431, 2);
        sViewsWithIds.put(2131362079, 3);
        sViewsWithIds.put(2131364417, 4);
        sViewsWithIds.put(2131362815, 5);
        sViewsWithIds.put(2131362096, 6);
        sViewsWithIds.put(2131362993, 7);
        sViewsWithIds.put(2131363777, 8);
    }

    public long mDirtyFlags = -1L;

    public DisplaySelectedImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    /**
     * Slot 0, the root RelativeLayout, becomes headerLayout; for example, slot 2 becomes toolbar
     * and slot 8 becomes progressBar.
     */
    private DisplaySelectedImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[5]
            , (RecyclerView) bindings[7]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[4]
            , (MaterialToolbar) bindings[2]
            );
        // Sets the layout key string as the root's tag, the same form of tag mapBindings reads to
        // put a root in slot 0; setRootTag then records this binding on the root.
        this.headerLayout.setTag("layout/activity_display_selected_image_0");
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
