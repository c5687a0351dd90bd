/*
 * Second concrete binding for the camera-and-crop layout, sharing ScannerBindingImpl's 40-slot id
 * map, slot-to-field assignment and casts. mapBindings fills slot 0 with the root RelativeLayout
 * and slots 1 to 39 from viewIdMap. Twelve slots become CameraCropBinding fields and the other 27
 * are only cast. The constructor ends by clearing the root tag, attaching the binding to the root
 * and raising mDirtyFlags to trigger the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.otaliastudios.cameraview.CameraView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ScannerBindingImplV2 extends CameraCropBinding {

    /**
     * Id-to-index table read by mapBindings; for example, the id mapped to 8 lands in slot 8,
     * which the constructor hands up as the CameraView.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Replaced by 1 at the end of the private constructor, so a finished instance starts with a
     * pending binding.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(2131363329, 1);
        viewIdMap.put(2131362050, 2);
        viewIdMap.put(2131362079, 3);
        viewIdMap.put(2131363152, 4);
        viewIdMap.put(2131363122, 5);
        viewIdMap.put(2131363153, 6);
        viewIdMap.put(2131363134, 7);
        viewIdMap.put(2131362227, 8);
        viewIdMap.put(2131362908, 9);
        viewIdMap.put(2131363071, 10);
        viewIdMap.put(2131363138, 11);
        viewIdMap.put(2131363154, 12);
        viewIdMap.put(2131363146, 13);
        viewIdMap.put(2131363333, 14);
        viewIdMap.put(2131363123, 15);
        viewIdMap.put(2131363137, 16);
        viewIdMap.put(2131363126, 17);
        viewIdMap.put(2131363327, 18);
        viewIdMap.put(2131363352, 19);
        viewIdMap.put(2131363336, 20);
        viewIdMap.put(2131364439, 21);
        viewIdMap.put(2131363148, 22);
        viewIdMap.put(2131362030, 23);
        viewIdMap.put(2131362540, 24);
        viewIdMap.put(2131362539, 25);
        viewIdMap.put(2131363131, 26);
        viewIdMap.put(2131362108, 27);
        viewIdMap.put(2131362110, 28);
        viewIdMap.put(2131362109, 29);
        viewIdMap.put(2131363341, 30);
        viewIdMap.put(2131363124, 31);
        viewIdMap.put(2131363135, 32);
        viewIdMap.put(2131363127, 33);
        viewIdMap.put(2131363328, 34);
        viewIdMap.put(2131363145, 35);
        viewIdMap.put(2131363130, 36);
        viewIdMap.put(2131363150, 37);
        viewIdMap.put(2131363143, 38);
        viewIdMap.put(2131363777, 39);
    }

    public ScannerBindingImplV2(DataBindingComponent component, View root) {
        // The array argument is evaluated before delegating, so mapBindings runs before any field
        // of this class is set.
        this(component, root, ViewDataBinding.mapBindings(component, root, 40, null, viewIdMap));
    }

    private ScannerBindingImplV2(DataBindingComponent component, View root, Object[] bindings) {

        // A wrong view type in any of these twelve slots throws ClassCastException before the
        // superclass stores anything; a null slot becomes a null field.
        super(component, root,
                (ImageView) bindings[3],
                (CameraView) bindings[8],
                (CropImageView) bindings[17],
                (PhotoView) bindings[33],
                (ImageView) bindings[11],
                (ImageView) bindings[13],
                (ImageView) bindings[4],
                (ImageView) bindings[12],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[30],
                (CircularProgressIndicator) bindings[39]
        );

        // Views without a field are cast only to check their types.
        ImageView image23 = (ImageView) bindings[23];
        // These locals exist only for the cast, so a layout edit that changes one of these views'
        // types fails at construction rather than later.
        RelativeLayout layout2 = (RelativeLayout) bindings[2];
        ImageView image27 = (ImageView) bindings[27];
        TextView text29 = (TextView) bindings[29];
        TextView text28 = (TextView) bindings[28];
        TextView text25 = (TextView) bindings[25];
        TextView text24 = (TextView) bindings[24];
        ImageView image9 = (ImageView) bindings[9];
        ImageView image10 = (ImageView) bindings[10];
        ImageView image5 = (ImageView) bindings[5];
        ImageView image15 = (ImageView) bindings[15];
        ImageView image31 = (ImageView) bindings[31];
        ImageView image36 = (ImageView) bindings[36];
        CardView card26 = (CardView) bindings[26];
        ImageView image7 = (ImageView) bindings[7];
        ImageView image32 = (ImageView) bindings[32];
        ImageView image16 = (ImageView) bindings[16];
        ImageView image38 = (ImageView) bindings[38];
        ImageView image35 = (ImageView) bindings[35];
        CardView card22 = (CardView) bindings[22];
        ImageView image37 = (ImageView) bindings[37];
        ImageView image6 = (ImageView) bindings[6];
        LinearLayout layout18 = (LinearLayout) bindings[18];
        LinearLayout layout34 = (LinearLayout) bindings[34];
        LinearLayout layout20 = (LinearLayout) bindings[20];
        LinearLayout layout19 = (LinearLayout) bindings[19];
        LinearLayout layout21 = (LinearLayout) bindings[21];

        ((RelativeLayout) bindings[0]).setTag(null);

        // Attaches this binding to the root under the data-binding tag key, which is what
        // DataBindingUtil.getBinding reads.
        setRootTag(root);

        // The lock pairs with the synchronized read in hasPendingBindings, so a flag written on
        // one thread is visible to another.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called after the synchronized block ends, which keeps the scheduling work outside the
        // lock.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
}
