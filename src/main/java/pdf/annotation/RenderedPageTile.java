package pdf.annotation;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.desoline.android.pdfreader.pdfium.util.SizeF;

import java.util.ArrayList;

public final class RenderedPageTile {

    public final RectF bounds;
    public final boolean visible;
    public final int pageIndex;
    public Bitmap bitmap;
    public final SizeF pageSize;
    public final ArrayList boundsHistory;
    public int rotation;

    public RenderedPageTile(
            int pageIndex, Bitmap bitmap, RectF bounds, boolean crop, int rotation, SizeF pageSize
    ) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;

        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.visible = crop;
        this.rotation = rotation;
        this.boundsHistory = new ArrayList();
        // The history starts with a copy, so later changes to bounds do not alter its first entry.
        boundsHistory.add(new RectF(bounds));
    }

    @Override
    public final boolean equals(Object obj) {

        // Tiles on the same page are equal when each edge differs by no more than these
        // tolerances. For example, if pageSize.getWidth() is 1000, left edges may differ by 0.001. Only
        // this tile's pageSize is used, so a.equals(b) can differ from b.equals(a).
        float toleranceX = 1.0f / this.pageSize.getWidth();
        float toleranceY = 1.0f / this.pageSize.getHeight();
        if (!(obj instanceof RenderedPageTile)) {
            return false;
        } else {
            RenderedPageTile other = (RenderedPageTile) obj;
            if (other.pageIndex != this.pageIndex) {
                return false;
            }
            float left = other.bounds.left - this.bounds.left;
            float right = other.bounds.right - this.bounds.right;
            float top = other.bounds.top - this.bounds.top;
            float bottom = other.bounds.bottom - this.bounds.bottom;
            return !(Math.abs(left) > toleranceX) && !(Math.abs(right) > toleranceX) && !(Math.abs(top) > toleranceY) && !(Math.abs(bottom) > toleranceY);
        }
    }
}
