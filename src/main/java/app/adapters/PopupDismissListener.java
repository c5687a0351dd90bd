/*
 * Popup dismissal is ignored; onDismiss has an empty body.
 */
package app.adapters;

import android.widget.PopupMenu;

public final class PopupDismissListener implements PopupMenu.OnDismissListener {
    @Override
    public final void onDismiss(PopupMenu popupMenu) {
    }
}
