/*
 * Exposes seven views of one screen as final public fields, including a toolbar, a RecyclerView, a
 * ProgressBar and an image, set once when a subclass passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * Stores views by position; the subclass must pass them in this order, since the compiler only
     * checks their types.
     */
    public ToolbarContainerBinding(DataBindingComponent bindingComponent, View _root,
        ImageView imageView, RelativeLayout headerLayout, FrameLayout contentFrame,
        RecyclerView recyclerView, ProgressBar progressBar, TextView titleView,
        MaterialToolbar toolbar
    ) {
        // Zero observable fields, so the parent registers no change listeners for this binding.
        super(bindingComponent, _root, 0);
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

}
