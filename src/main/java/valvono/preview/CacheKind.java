package valvono.preview;

import android.view.View;

/**
 * Posted to the UI thread once a page's image is prepared: the page's filter thumbnails are
 * bound to it and the polygon is redrawn for the new bitmap.
 */
public final class CacheKind implements Runnable {
    public final PolygonPagerAdapter.LoadThumbnailTask task;

    public CacheKind(PolygonPagerAdapter.LoadThumbnailTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        View itemView = task.itemView;
        if (itemView == null || task.item == null) {
            return;
        }
        task.getAdapter().bindFilterButtons(itemView, task.item);
        task.polygonView.invalidate();
    }
}
