/*
 * Holds typed references to a root relative layout and two frame layouts for a data-binding
 * layout. It passes 0 as the count of observed local fields, so the base class tracks nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AdContainerBaseBinding extends ViewDataBinding {
    public final RelativeLayout rootContainer;
    public final FrameLayout adFrame;
    public final FrameLayout bannerFrame;

    public AdContainerBaseBinding(DataBindingComponent bindingComponent, View view, RelativeLayout root, FrameLayout adFrame, FrameLayout bannerFrame) {
        super(bindingComponent, view, 0);
        this.rootContainer = root;
        this.adFrame = adFrame;
        this.bannerFrame = bannerFrame;
    }
}
