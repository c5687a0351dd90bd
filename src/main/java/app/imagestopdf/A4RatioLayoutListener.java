/*
 * Once the thumbnail's first layout pass has given it a width, sets its height to match an
 * A4-style page in the adapter's current orientation, then stops listening.
 */
package app.imagestopdf;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class A4RatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImagePageAdapter adapter;
    public final ImageView imageView;
    
    public A4RatioLayoutListener(ImagePageAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }
    
    @Override
    public final void onGlobalLayout() {
        // Removing itself first makes each registration resize only once, because the height
        // change triggers another layout that would otherwise call this again.
        this.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        OrientationType orientationType = this.adapter.orientation;
        // 1.41 is the page's height-to-width ratio
        if(orientationType == OrientationType.Portrait) {
            // Example: a 1000-px-wide view gets height 1410. In landscape it gets 1000 / 1.41 =
            // 709.2, which the int cast truncates to 709.
            int height = (int)((double)this.imageView.getWidth() * 1.41d);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
            layoutParams.height = height;
            this.imageView.setLayoutParams(layoutParams);
            return;
        }
        // Any orientation other than these two leaves the height as the layout set it.
        if(orientationType == OrientationType.Landscape) {
            int height = (int)((double)this.imageView.getWidth() / 1.41d);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
            layoutParams.height = height;
            this.imageView.setLayoutParams(layoutParams);
        }
    }
}
