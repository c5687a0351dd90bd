/*
 * Once the thumbnail has been laid out, sets its height from its width for a Letter-style page in
 * the adapter's orientation, then unregisters itself so it runs only once per registration.
 */
package app.imagestopdf;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class LetterRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImagePageAdapter adapter;
    public final ImageView imageView;
    
    public LetterRatioLayoutListener(ImagePageAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }
    
    @Override
    public final void onGlobalLayout() {
        this.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = this.imageView.getWidth();
        // 1.2941 is the page's height-to-width ratio
        if(this.adapter.orientation == OrientationType.Portrait) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
            layoutParams.height = (int)((double)width * 1.2941d);
            this.imageView.setLayoutParams(layoutParams);
            return;
        }
        // Any orientation other than Portrait takes this branch, not only Landscape. Example:
        // width 1000 gives 1000 / 1.2941 = 772.7, truncated to 772, while portrait gives 1294.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
        layoutParams.height = (int)((double)width / 1.2941d);
        this.imageView.setLayoutParams(layoutParams);
    }
}
