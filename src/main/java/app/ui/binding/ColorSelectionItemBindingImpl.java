/*
 * Builds the two-card binding from an inflated color-selection root. mapBindings walks the view
 * tree into a three-slot array, and the private constructor casts the slots into fields, tags the
 * root and schedules a first rebind. Later invalidateAll calls repeat the same flag-and-schedule
 * step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ColorSelectionItemBindingImpl extends CardPairBinding {
    /**
     * Keys are view ids and values are slot indexes; slot 0 is left for the root, so the two
     * entries fill slots 1 and 2 of the three.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131362354, 1);
        viewIdMap.put(2131362371, 2);
    }

    public ColorSelectionItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdMap));
    }

    private ColorSelectionItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (CardView) bindings[1],
                (CardView) bindings[2]
        );
        ((RelativeLayout) bindings[0]).setTag("layout/item_color_selection_0");
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
