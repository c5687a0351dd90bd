/*
 * Sizes the thumbnail once after its first layout, using the same 1.41 height-to-width ratio as
 * the A4 listener: the width is multiplied by it for portrait and divided by it for landscape. The
 * listener then unregisters itself.
 */
package app.imagestopdf;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class PageOrientationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImagePageAdapter adapter;
    public final ImageView imageView;
    
    public PageOrientationLayoutListener(ImagePageAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }
    
    @Override
    public final void onGlobalLayout() {
        // Unregistering first keeps the height change, which causes another layout, from running
        // this method again.
        this.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        OrientationType orientationType = this.adapter.orientation;
        if(orientationType == OrientationType.Portrait) {
            // Example: a width of 720 gives 1015 in portrait, and 720 / 1.41 = 510.6 truncated to
            // 510 in landscape.
            int height = (int)((double)this.imageView.getWidth() * 1.41d);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
            layoutParams.height = height;
            this.imageView.setLayoutParams(layoutParams);
            return;
        }
        // Any other orientation value leaves the height as the layout set it.
        if(orientationType == OrientationType.Landscape) {
            int height = (int)((double)this.imageView.getWidth() / 1.41d);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
            layoutParams.height = height;
            this.imageView.setLayoutParams(layoutParams);
        }
    }
}
