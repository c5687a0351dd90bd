/*
 * Binds the main screen's layout, a 38-slot view tree, to AdContainerBaseBinding. mapBindings
 * places the root in slot 0 and each of the 37 id-mapped views in the slot viewIdMap gives it. The
 * private constructor passes slots 0, 11 and 15 up to the superclass and casts every other slot
 * locally. It then clears the rootContainer tag, registers the binding on the root and schedules
 * the first rebind, the same flag-and-request step that invalidateAll repeats.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class MainLayoutBindingImpl extends AdContainerBaseBinding {
    /**
     * Id-to-slot table for mapBindings: the key is a view id and the value is the array index that
     * view lands in, so the id mapped to 11 becomes the first FrameLayout handed to the
     * superclass.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * The -1 from the initializer does not survive construction, because the constructor body
     * overwrites it with 1 before returning.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131362871, 1);
        viewIdMap.put(2131362179, 2);
        viewIdMap.put(2131363529, 3);
        viewIdMap.put(2131362189, 4);
        viewIdMap.put(2131363775, 5);
        viewIdMap.put(2131364097, 6);
        viewIdMap.put(2131363966, 7);
        viewIdMap.put(2131364090, 8);
        viewIdMap.put(2131364089, 9);
        viewIdMap.put(2131364092, 10);
        viewIdMap.put(2131362810, 11);
        viewIdMap.put(2131363881, 12);
        viewIdMap.put(2131363883, 13);
        viewIdMap.put(2131362861, 14);
        viewIdMap.put(2131362852, 15);
        viewIdMap.put(2131364552, 16);
        viewIdMap.put(2131363639, 17);
        viewIdMap.put(2131363640, 18);
        viewIdMap.put(2131364491, 19);
        viewIdMap.put(2131363996, 20);
        viewIdMap.put(2131364117, 21);
        viewIdMap.put(2131362616, 22);
        viewIdMap.put(2131362619, 23);
        viewIdMap.put(2131362609, 24);
        viewIdMap.put(2131362610, 25);
        viewIdMap.put(2131362611, 26);
        viewIdMap.put(2131362607, 27);
        viewIdMap.put(2131362604, 28);
        viewIdMap.put(2131362606, 29);
        viewIdMap.put(2131362608, 30);
        viewIdMap.put(2131362617, 31);
        viewIdMap.put(2131362613, 32);
        viewIdMap.put(2131362618, 33);
        viewIdMap.put(2131364567, 34);
        viewIdMap.put(2131363303, 35);
        viewIdMap.put(2131362705, 36);
        viewIdMap.put(2131362098, 37);
    }

    public MainLayoutBindingImpl(DataBindingComponent component, View root) {
        // 38 is the array size: one root slot plus the 37 entries in viewIdMap. An id absent from
        // the inflated tree leaves its slot null.
        this(component, root, ViewDataBinding.mapBindings(component, root, 38, null, viewIdMap));
    }

    private MainLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 must hold a RelativeLayout and slots 11 and 15 must hold FrameLayouts, or the
        // cast throws ClassCastException; a null slot passes through the cast unchanged.
        super(
                component,
                root,
                (RelativeLayout) bindings[0],
                (FrameLayout) bindings[11],
                (FrameLayout) bindings[15]
        );
        // Views without a field are cast only to check their types.
        LinearLayout layout37 = (LinearLayout) bindings[37];
        // With the three superclass casts, these 35 local casts cover each of the 38 slots exactly
        // once, so a type change in the layout for any mapped id fails here at construction.
        ImageView image2 = (ImageView) bindings[2];
        ImageView image4 = (ImageView) bindings[4];
        ImageView image28 = (ImageView) bindings[28];
        ImageView image29 = (ImageView) bindings[29];
        ImageView image27 = (ImageView) bindings[27];
        ImageView image30 = (ImageView) bindings[30];
        ImageView image24 = (ImageView) bindings[24];
        ImageView image25 = (ImageView) bindings[25];
        ImageView image26 = (ImageView) bindings[26];
        ImageView image32 = (ImageView) bindings[32];
        ImageView image22 = (ImageView) bindings[22];
        ImageView image31 = (ImageView) bindings[31];
        ImageView image33 = (ImageView) bindings[33];
        ImageView image23 = (ImageView) bindings[23];
        FloatingActionButton button36 = (FloatingActionButton) bindings[36];
        LinearLayout layout14 = (LinearLayout) bindings[14];
        LinearLayout layout1 = (LinearLayout) bindings[1];
        ProgressBar progress35 = (ProgressBar) bindings[35];
        TextView text3 = (TextView) bindings[3];
        RelativeLayout layout17 = (RelativeLayout) bindings[17];
        TextView text18 = (TextView) bindings[18];
        ImageView image5 = (ImageView) bindings[5];
        RelativeLayout layout12 = (RelativeLayout) bindings[12];
        RelativeLayout layout13 = (RelativeLayout) bindings[13];
        ImageView image7 = (ImageView) bindings[7];
        HorizontalScrollView scroll20 = (HorizontalScrollView) bindings[20];
        ImageView image9 = (ImageView) bindings[9];
        ImageView image8 = (ImageView) bindings[8];
        ImageView image10 = (ImageView) bindings[10];
        ImageView image6 = (ImageView) bindings[6];
        LinearLayout layout21 = (LinearLayout) bindings[21];
        TextView text19 = (TextView) bindings[19];
        LinearLayout layout16 = (LinearLayout) bindings[16];
        RelativeLayout layout34 = (RelativeLayout) bindings[34];
        // Clears the view tag that mapBindings has already read, using the inherited rootContainer
        // field.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Every read and write of dirtyFlags takes this lock. A nonzero value makes
        // hasPendingBindings return true, and invalidateAll sets it to 1.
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
        // requestRebind runs after the lock is released, so the monitor is held only for the flag
        // write.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
