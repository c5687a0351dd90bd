/*
 * Data binding whose static table maps view ids to array slots. mapBindings fills an array of
 * views from the inflated root, and the private constructor hands selected slots to
 * ImageOcrBinding. A dirty-flag word, read and written under the binding's own lock by the
 * overrides, tells the framework whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.i2hammad.admanagekit.admob.BannerAdView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class AdBannerLayoutBinding extends ImageOcrBinding {
    /**
     * Keys are view ids and values are slots 1 to 17 in the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361945, 1);
        sparseIntArray.put(2131362079, 2);
        sparseIntArray.put(2131362969, 3);
        sparseIntArray.put(2131364392, 4);
        sparseIntArray.put(2131364524, 5);
        sparseIntArray.put(2131362396, 6);
        sparseIntArray.put(2131363712, 7);
        sparseIntArray.put(2131362024, 8);
        sparseIntArray.put(2131362765, 9);
        sparseIntArray.put(2131363235, 10);
        sparseIntArray.put(2131364066, 11);
        sparseIntArray.put(2131362612, 12);
        sparseIntArray.put(2131363233, 13);
        sparseIntArray.put(2131362577, 14);
        sparseIntArray.put(2131362913, 15);
        sparseIntArray.put(2131361959, 16);
        sparseIntArray.put(2131362095, 17);
    }

    public AdBannerLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // 18 is the array size: the root plus the 17 table entries. null means no included layouts
        // are mapped.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, sViewsWithIds));
    }

    private AdBannerLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are chosen by index, not in table order, and each is cast to the type the
        // superclass expects; an id missing from the layout leaves its slot null.
        super(bindingComponent, view, (FrameLayout) bindings[16], (CardView) bindings[8], (ImageView) bindings[2],
                (BannerAdView) bindings[17], (CardView) bindings[14], (ImageView) bindings[3],
                (CardView) bindings[7], (CardView) bindings[11], (EditText) bindings[5]);
        this.mDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Flags become 1 so hasPendingBindings() is true; invalidateAll() sets them to 1 again
            // and requests a rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }
}
