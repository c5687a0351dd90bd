/*
 * Abstract data binding holding eight progress-screen views as public final fields, set once in
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class BaseProgressLayoutBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at declaration, so it is not a compile-time
     * constant: reads are not inlined and cause this class to load.
     */
    public static final int DEFAULT_STATE;
    public final TextView titleText;
    public final FrameLayout frameContainer;
    public final TextView subtitleText;
    public final TextView footerText;
    public final LottieAnimationView animationView;
    public final TextView statusText;
    public final LinearProgressIndicator progressBar;
    public final RelativeLayout contentLayout;

    static {
        DEFAULT_STATE = 0;
    }

    public BaseProgressLayoutBinding(DataBindingComponent bindingComponent, View root, TextView titleText, FrameLayout frameContainer, TextView subtitleText, TextView footerText, LottieAnimationView animationView, TextView statusText, LinearProgressIndicator progressBar, RelativeLayout contentLayout) {
        // 0 is the observable field count passed to ViewDataBinding, so no variables are watched.
        super(bindingComponent, root, 0);
        // Views are stored as given; a null argument stays null.
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.animationView = animationView;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

}
