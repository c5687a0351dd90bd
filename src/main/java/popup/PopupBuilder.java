/*
 * Builds a popup from public fields that the caller fills in before calling createPopup. The
 * window shows contentView, or layoutRes inflated with context when contentView is null. Whenever
 * the window closes, isDismissed is set. When a listener is present, every view with an id in the
 * content tree sends its clicks to that listener, along with this builder.
 */
package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from a layout (or a given view); clicks on the views of the layout go to
 * the listener.
 */
public class PopupBuilder {

    /** Told which view of the popup was clicked. */
    public interface PopupListener {
        void onPopupClick(View view, PopupBuilder popup);
    }

    public Context context;
    public View contentView;
    public int layoutRes;
    public int animationStyle;
    public boolean focusable;
    public PopupListener listener;
    public PopupWindow popupWindow;
    public boolean isDismissed;
    public View anchorView;
    public int x;
    public int y;

    public void createPopup() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // This runs however the window closes, through dismiss() or otherwise, so callers can read
        // isDismissed later.
        popupWindow.setOnDismissListener(() -> isDismissed = true);
        if (listener != null) {
            wire(contentView);
        }
    }

    private void wire(View view) {
        // Views without an id get no click listener, but their children are still visited.
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(v -> listener.onPopupClick(v, this));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                wire(group.getChildAt(i));
            }
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
