/*
 * Ignores the button index and dismisses whichever dialog invoked it; it keeps no state.
 */
package app.settings;

import android.content.DialogInterface;

/** Dismisses the clear-cache dialog. */
public final class CacheClearCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface anInt, int dialogInterface) {
        anInt.dismiss();
    }
}
