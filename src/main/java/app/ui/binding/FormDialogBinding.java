/*
 * Six untyped Object fields serve two uses. The no-argument constructor fills them with empty hash
 * maps, and getCachedValue reads one of these as a map of soft references to color spaces. inflate
 * and the six-argument constructor instead fill the fields with views from an inflated form
 * layout. getCachedValue works only on an instance from the no-argument constructor, because its
 * HashMap cast fails when the field holds a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.tom_roush.pdfbox.cos.COSObject;

import androidx.viewbinding.ViewBindings;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class FormDialogBinding {
  public final Object cache;
  
  /**
   * getCachedValue reads this as a map from COSObject keys to SoftReference values. In the view
   * constructor it holds the label TextView instead.
   */
  public final Object softCache;
  
  public final Object thirdCache;

  public final Object fourthCache;
  public final Object fifthCache;
  
  public final Object sixthCache;

  public FormDialogBinding() {
      this.cache = new HashMap();
      this.softCache = new HashMap();
      this.thirdCache = new HashMap();
      this.fourthCache = new HashMap();
      this.fifthCache = new HashMap();
      new HashMap();
      this.sixthCache = new HashMap();
  }

  /**
   * Inflates without a parent, so the caller must attach the root. The root must be a ScrollView,
   * or the final cast throws ClassCastException.
   */
  public static FormDialogBinding inflate(LayoutInflater layoutInflater) {
    View view = layoutInflater.inflate(2131558641, null, false);
    // the id of the first required view that is missing
    int missingId = 2131362289;
    // Each step sets missingId before its lookup, so a failure names exactly the absent view. For
    // example, if the second lookup returns null, the exception names that resource and the later
    // ids are never checked.
    if ((CheckBox) ViewBindings.findChildViewById(view, 2131362289) != null) {
      missingId = 2131362542;
      TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131362542);
      if (labelText != null) {
        missingId = 2131362637;
        TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362637);
        if (inputText != null) {
          missingId = 2131362638;
          if ((TextInputEditText) ViewBindings.findChildViewById(view, 2131362638) != null) {
            missingId = 2131363659;
            LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363659);
            if (inputLayout != null) {
              missingId = 2131363665;
              if ((TextInputLayout) ViewBindings.findChildViewById(view, 2131363665) != null) {
                missingId = 2131363932;
                RelativeLayout firstContainer = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363932);
                if (firstContainer != null) {
                  missingId = 2131363934;
                  RelativeLayout secondContainer = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363934);
                  if (secondContainer != null) {
                    missingId = 2131364300;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131364300) != null) {
                      missingId = 2131364523;
                      if ((TextView) ViewBindings.findChildViewById(view, 2131364523) != null) {
                        return new FormDialogBinding((ScrollView) view, labelText, inputText, inputLayout,
                            firstContainer, secondContainer);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after some lookup returned null. The resource name turns the numeric id into a
    // readable name for the exception message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public PDColorSpace getCachedValue(COSObject key) {
    SoftReference reference = (SoftReference) ((HashMap) this.softCache).get(key);
    // Returns null both when the key was never cached and when the soft reference has been cleared
    // by the garbage collector, so callers must handle a miss in either case.
    return reference == null ? null : (PDColorSpace) reference.get();
  }

  public FormDialogBinding(ScrollView rootScroll, TextView labelText, TextInputEditText inputText,
      LinearLayout inputLayout, RelativeLayout firstContainer, RelativeLayout secondContainer) {
    this.cache = rootScroll;
    this.softCache = labelText;
    this.thirdCache = inputText;
    this.fourthCache = inputLayout;
    this.fifthCache = firstContainer;
    this.sixthCache = secondContainer;
  }
}
