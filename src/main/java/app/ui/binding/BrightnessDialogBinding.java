/*
 * Concrete binding for a dialog layout. The public constructor maps the inflated tree into a
 * 19-slot array using the static id-to-index table. The private constructor casts chosen slots
 * into the base fields, tags the root and schedules a rebind. The layout binds no expressions, so
 * executeBindings only clears the dirty flags, and hasPendingBindings reports whether that has
 * happened yet.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.Slider;

public final class BrightnessDialogBinding extends BrightnessDialogBaseBinding {
  /**
   * Maps view resource ids to slots in the binding array. Slot 0 holds the root LinearLayout, so
   * the ids get indices 1 to 18, and every index must stay below 19, the array length passed to
   * mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Bit set of pending rebinds. It holds every bit (-1) until the constructor narrows it to 1, and
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;
  
  public BrightnessDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, 
        mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }
  
  private BrightnessDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CardView)bindings[8], (CardView)bindings[4], (CardView)bindings[12], (ImageView)bindings[1], (ImageView)bindings[2], (LinearLayout)bindings[7], (LinearLayout)bindings[3], (LinearLayout)bindings[11], (Slider)bindings[16], (Slider)bindings[15], (Slider)bindings[17], (TextView)bindings[10], (TextView)bindings[6], (TextView)bindings[14], (TextView)bindings[18]);
    ((LinearLayout)bindings[0]).setTag("layout/dialog_brightness_0");
    setRootTag(root);
    // Every read and write of the flags, here and in the two overrides below, synchronizes on this
    // object, so updates are never interleaved.
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    // invalidateAll requests a rebind, which ends in executeBindings clearing the flags back to 0.
    invalidateAll();
  }
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363009, 1);
    sViewsWithIds.put(2131363019, 2);
    sViewsWithIds.put(2131363251, 3);
    sViewsWithIds.put(2131362242, 4);
    sViewsWithIds.put(2131363014, 5);
    sViewsWithIds.put(2131364506, 6);
    sViewsWithIds.put(2131363250, 7);
    sViewsWithIds.put(2131362241, 8);
    sViewsWithIds.put(2131363007, 9);
    sViewsWithIds.put(2131364504, 10);
    sViewsWithIds.put(2131363253, 11);
    sViewsWithIds.put(2131362243, 12);
    sViewsWithIds.put(2131363018, 13);
    sViewsWithIds.put(2131364509, 14);
    sViewsWithIds.put(2131363782, 15);
    sViewsWithIds.put(2131363780, 16);
    sViewsWithIds.put(2131363783, 17);
    sViewsWithIds.put(2131364518, 18);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
}
