// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served).
package androidx.databinding;

/** Holds the binding adapters of a layout; the app's layouts use none. */
public interface DataBindingComponent {
}
