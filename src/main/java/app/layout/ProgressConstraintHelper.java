/*
 * Holds a progress value and two flags read from layout attributes. setProgress stores the value,
 * then either collects the referenced views from the parent ConstraintLayout into referencedViews
 * or, with none referenced, walks the parent's children looking for ProgressConstraintHelper
 * instances.
 */
package app.layout;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;

import app.styles.LayoutStyleable;

public final class ProgressConstraintHelper extends b_2 implements ProgressLayout.ProgressListener {
  public boolean secondFlag;

  public float progress;

  public View[] referencedViews;

  public boolean firstFlag;

  /**
   * Attribute index 1 sets firstFlag and index 0 sets secondFlag, each defaulting to its current
   * value; null attrs leave both unchanged.
   */
  @Override
  public final void readAttributes(AttributeSet attrs) {
    super.readAttributes(attrs);
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, LayoutStyleable.progressHelper);
      int N = a.getIndexCount();
      for (int i = 0; i < N; i++) {
        int attr = a.getIndex(i);
        if (attr == 1) {
          firstFlag = a.getBoolean(attr, firstFlag);
        } else if (attr == 0) {
          secondFlag = a.getBoolean(attr, secondFlag);
        }
      }
      a.recycle();
    }
  }

  public float getProgress() {
    return progress;
  }

  public void setProgress(float f) {
    progress = f;
    int count = b;
    if (count > 0) {
      // In this branch the parent must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
      // The view array is rebuilt only when its length changes; a slot holds null when the parent
      // has no view with that id.
      if (o == null || o.length != b) {
        o = new View[b];
      }
      for (int i = 0; i < b; i++) {
        int ref = a[i];
        o[i] = constraintLayout.getViewById(ref);
      }
      referencedViews = o;
      for (View view : referencedViews) {
      }
    } else {
      ViewGroup container = (ViewGroup) getParent();
      int count2 = container.getChildCount();
      for (int i2 = 0; i2 < count2; i2++) {
        View child = container.getChildAt(i2);
        if (child instanceof ProgressConstraintHelper) {
        }
      }
    }
  }

  protected ProgressConstraintHelper() {
    super(null);
  }
}
