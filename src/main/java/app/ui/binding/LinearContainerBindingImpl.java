/*
 * Builds the view binding for one inflated layout and passes its root LinearLayout to
 * LinearContainerBinding. The static table is identical to the one in CropImageBindingImpl, so
 * mapBindings walks the whole tree and fills 19 slots, of which slot 0 is passed on. The
 * constructor then clears the root's tag, marks a bind as pending and schedules it;
 * executeBindings resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;

public final class LinearContainerBindingImpl extends LinearContainerBinding  {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363121, 1);
        sViewsWithIds.put(2131363119, 2);
        sViewsWithIds.put(2131363136, 3);
        sViewsWithIds.put(2131363134, 4);
        sViewsWithIds.put(2131363284, 5);
        sViewsWithIds.put(2131363147, 6);
        sViewsWithIds.put(2131363327, 7);
        sViewsWithIds.put(2131364019, 8);
        sViewsWithIds.put(2131363352, 9);
        sViewsWithIds.put(2131363336, 10);
        sViewsWithIds.put(2131363777, 11);
        sViewsWithIds.put(2131363256, 12);
        sViewsWithIds.put(2131363255, 13);
        sViewsWithIds.put(2131363257, 14);
        sViewsWithIds.put(2131363248, 15);
        sViewsWithIds.put(2131363137, 16);
        sViewsWithIds.put(2131363864, 17);
        sViewsWithIds.put(2131362098, 18);
    }

    /**
     * Nonzero means a bind is pending; it starts with all bits set, becomes 1 in the constructor
     * and becomes 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    public LinearContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private LinearContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Runs executeBindings later rather than inline, so hasPendingBindings returns true until
        // then.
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
