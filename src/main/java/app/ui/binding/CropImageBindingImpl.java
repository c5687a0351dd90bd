/*
 * Builds the view binding for one inflated layout and hands six located views to the
 * ProgressListBinding constructor. mapBindings walks the view tree once and places each view whose
 * id is in the static table into an array slot. No variables are declared, so executeBindings only
 * clears the dirty flag that the constructor sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;

public final class CropImageBindingImpl extends ProgressListBinding  {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen ids map to slots 1 to 18, which is why mapBindings is asked for 19 slots; slot
        // 0 holds the layout root, and an id not found leaves its slot null.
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
     * Starts with all bits set and is narrowed to 1 by the constructor; zero means nothing is
     * waiting to be bound.
     */
    public long mDirtyFlags = -1L;

    public CropImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    /**
     * Passes slots 15, 13, 14, 11, 17 and 0 as three cards, a progress bar, a RecyclerView and the
     * root LinearLayout; a slot holding another widget class fails its cast with
     * ClassCastException.
     */
    private CropImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[15]
            , (MaterialCardView) bindings[13]
            , (MaterialCardView) bindings[14]
            , (ProgressBar) bindings[11]
            , (RecyclerView) bindings[17]
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings for a later frame rather than running it inline.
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
