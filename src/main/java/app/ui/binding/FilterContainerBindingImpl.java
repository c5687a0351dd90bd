/*
 * Builds the view binding for one inflated layout and passes fourteen of its views to
 * FilterContainerBinding. mapBindings walks the tree once, filling an 18-slot array from the
 * static id table, with the root in slot 0. The constructor then tags the root, records the
 * binding on it, sets the dirty flag to 1 and schedules a rebind. executeBindings has no variables
 * to bind, so it only resets the flag to 0, after which hasPendingBindings returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;

public final class FilterContainerBindingImpl extends FilterContainerBinding  {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen ids fill slots 1 to 17; adding slot 0 for the root gives the 18 requested from
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362048, 1);
        sViewsWithIds.put(2131364431, 2);
        sViewsWithIds.put(2131362079, 3);
        sViewsWithIds.put(2131364417, 4);
        sViewsWithIds.put(2131364568, 5);
        sViewsWithIds.put(2131364520, 6);
        sViewsWithIds.put(2131364519, 7);
        sViewsWithIds.put(2131363034, 8);
        sViewsWithIds.put(2131363029, 9);
        sViewsWithIds.put(2131363256, 10);
        sViewsWithIds.put(2131363010, 11);
        sViewsWithIds.put(2131362184, 12);
        sViewsWithIds.put(2131363016, 13);
        sViewsWithIds.put(2131363021, 14);
        sViewsWithIds.put(2131363025, 15);
        sViewsWithIds.put(2131363862, 16);
        sViewsWithIds.put(2131363777, 17);
    }

    /**
     * All bits are set at first, narrowed to 1 by the constructor and cleared by executeBindings;
     * every access is guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;

    public FilterContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    /**
     * Each slot is cast to the parent's parameter type, for example slot 5 to ViewPager and slot
     * 16 to RecyclerView; a mismatched widget class throws ClassCastException, and an id not found
     * passes a null.
     */
    private FilterContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (MaterialCardView) bindings[12]
            , (ImageView) bindings[11]
            , (MaterialCardView) bindings[13]
            , (MaterialCardView) bindings[14]
            , (MaterialCardView) bindings[15]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ProgressBar) bindings[17]
            , (RecyclerView) bindings[16]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ViewPager) bindings[5]
            );
        this.rootLayout.setTag("layout/activity_filter_0");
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
