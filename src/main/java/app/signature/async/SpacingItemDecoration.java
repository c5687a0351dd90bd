/*
 * Gives every RecyclerView item the same inset on all four sides, taken from the spacing field.
 * rect.set replaces whatever the super call put in the rect, so a spacing of 8 gives 8 on the
 * left, top, right and bottom.
 */
package app.signature.async;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        final int spacing = this.spacing;
        rect.set(spacing, spacing, spacing, spacing);
    }
}
