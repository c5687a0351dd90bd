// Stand-in for the R8-named constraintlayout class androidx.constraintlayout.widget.b_2 (a
// ConstraintHelper with the helper fields under their short names), extended by the unreferenced
// app/layout/ProgressConstraintHelper (a MotionHelper copy). a = the referenced view ids, b = how
// many, o = the resolved views; readAttributes(attrs) is the helper's init hook.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class b_2 extends ConstraintHelper {
    protected int[] a = new int[0];
    protected int b;
    protected View[] o;

    public b_2(Context context) {
        super(context);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        readAttributes(attrs);
    }

    /** Reads the helper's own attributes. */
    public void readAttributes(AttributeSet attrs) {
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        super.updatePreLayout(container);
        a = getReferencedIds();
        b = a.length;
    }
}
