/*
 * Exposes a single LinearLayout as a final public field; the subclass passes it in, and the parent
 * receives the root with no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class LinearContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    public LinearContainerBinding(DataBindingComponent bindingComponent, View _root,
        LinearLayout container
    ) {
        super(bindingComponent, _root, 0);
        this.container = container;
    }

}
