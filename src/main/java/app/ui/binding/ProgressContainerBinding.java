/*
 * Exposes six views of one screen as final public fields, including a LinearProgressIndicator and
 * three TextViews. It also provides inflate to create the binding from the layout resource.
 * DataBindingUtil chooses the concrete subclass for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solmerel.signature.R;
import androidx.databinding.DataBindingComponent;

public abstract class ProgressContainerBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant, and other classes read it at run time instead of inlining 0.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProgressContainerBinding(DataBindingComponent bindingComponent, View _root,
        TextView titleView, FrameLayout contentFrame, TextView subtitleView, TextView valueView,
        LinearProgressIndicator progressIndicator, RelativeLayout rootLayout
    ) {
        super(bindingComponent, _root, 0);
        this.titleView = titleView;
        this.contentFrame = contentFrame;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.progressIndicator = progressIndicator;
        this.rootLayout = rootLayout;
    }


    /** Inflates activity_doc_2_pdf and binds it (ProgressContainerBindingImpl). */
    public static ProgressContainerBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a binding whose root is detached; generic
        // inference casts the result to this type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_doc_2_pdf, null, false);
    }
}
