package app.pdf.annotation;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The fingerprint prompt's views and state that FontAndFingerprintObserver updates when the
 * authentication state changes (its non-font kinds): the icon, the help text and its colours.
 * Field names are the ones the observer reads.
 */
public class FingerprintDialogView {
    /** The last state shown, kept in {@code value}. */
    public static final class State {
        public int value;
    }

    // Handler and runnable that put the prompt back to its idle state 2 s after a change.
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable resetStateRunnable = () -> { };
    public final State lastState = new State();
    // Help text colours: error (state 2) and normal.
    public int errorTextColor;
    public int normalTextColor;
    public ImageView iconView;
    public TextView helpView;
    private final android.content.Context context;

    public FingerprintDialogView(android.content.Context context) {
        this.context = context;
    }

    public android.content.Context getContext() {
        return context;
    }

    /** Starts the icon's animation when it is an animated vector drawable. */
    public static void startAnimation(Drawable drawable) {
        if (drawable instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) drawable).start();
        }
    }
}
