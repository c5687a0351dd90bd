/*
 * Concrete binding for a PDF editor layout. The public constructor maps the inflated tree into an
 * 18-slot array using the static id table. The private one casts eight chosen slots into the base
 * fields, clears the root's tag and schedules a rebind. No expressions are bound, so
 * executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

public final class PdfEditorBinding extends PdfEditorBaseBinding {
  /**
   * Maps resource ids to slots 1 to 17, with slot 0 for the root RelativeLayout. Every index must
   * stay below 18, the array length passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  public PdfEditorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, 
        mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }
  
  private PdfEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Because the base stores layouts by position, slot 8 becomes mainContainer, slot 14
    // secondaryContainer, slot 7 toolbarLayout and slot 11 bottomLayout.
    super(bindingComponent, root, (LinearLayout)bindings[8], (ImageView)bindings[2], (FrameLayout)bindings[16], (LinearLayout)bindings[14], (PDFView)bindings[3], (LinearLayout)bindings[7], (LinearLayout)bindings[11], (EditText)bindings[5]);
    ((RelativeLayout)bindings[0]).setTag(null);
    setRootTag(root);
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    invalidateAll();
  }
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364433, 1);
    sViewsWithIds.put(2131362079, 2);
    sViewsWithIds.put(2131363677, 3);
    sViewsWithIds.put(2131364392, 4);
    sViewsWithIds.put(2131364524, 5);
    sViewsWithIds.put(2131362396, 6);
    sViewsWithIds.put(2131363712, 7);
    sViewsWithIds.put(2131362024, 8);
    sViewsWithIds.put(2131362765, 9);
    sViewsWithIds.put(2131363235, 10);
    sViewsWithIds.put(2131364066, 11);
    sViewsWithIds.put(2131362612, 12);
    sViewsWithIds.put(2131363233, 13);
    sViewsWithIds.put(2131362577, 14);
    sViewsWithIds.put(2131362913, 15);
    sViewsWithIds.put(2131362098, 16);
    sViewsWithIds.put(2131362095, 17);
  }
  
  /**
   * Stays true from construction until the scheduled rebind runs executeBindings and zeroes the
   * flags.
   */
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
