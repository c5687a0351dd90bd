/*
 * Turns an inflated filter-item root into a binding. mapBindings fills a four-slot array: slot 0
 * holds the root LinearLayout, and slots 1 to 3 hold the card, image and label by view id. The
 * private constructor hands those three views to CardImageTextBinding. It then tags the root and
 * sets the dirty flag so the first rebind is scheduled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class FilterItemBindingImpl extends CardImageTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131362240, 1);
        viewIdMap.put(2131363040, 2);
        viewIdMap.put(2131363530, 3);
    }

    public FilterItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    private FilterItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (MaterialCardView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag("layout/item_filter_0");
        // Stores this binding in the root's tag so DataBindingUtil.getBinding(root) can return it
        // later.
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
