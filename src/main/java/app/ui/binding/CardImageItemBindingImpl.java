/*
 * Concrete binding for the card-with-image layout that takes its two views directly and tracks
 * pending work in a single dirty flag guarded by the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;

public final class CardImageItemBindingImpl extends CardImageBinding {
    /**
     * Has no initializer, so it starts at zero and hasPendingBindings reports false until
     * invalidateAll stores 1.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public CardImageItemBindingImpl(DataBindingComponent bindingComponent, View rootView,
                                    MaterialCardView card, ImageView image) {
        super(bindingComponent, rootView, card, image);
    }

    static {
        viewIdMap = new SparseIntArray();
        // Maps a view id to slot 1 of a mapped-binding array; FilterItemBindingImpl puts the same
        // id in its ImageView slot.
        viewIdMap.put(2131363040, 1);
    }
}
