/*
 * Gives every RecyclerView item a fixed 16-pixel offset on all four sides, so neighbouring items
 * end up 32 pixels apart.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Puts the same offset on every side of each item.
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public SpacingItemDecoration() {
        super();
        this.spacing = 16;
    }
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set overwrites whatever the superclass call placed in outRect.
        outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
    }
}
