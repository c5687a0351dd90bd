/*
 * Dismiss callback with an empty body, so dismissing runs no extra code.
 */
package ui.editor;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
