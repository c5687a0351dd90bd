/*
 * Handles the keyboard's Done action on the confirmation field: validatePasswords runs first, and
 * a click on the footer button is simulated only when that button is enabled at the moment of the
 * check.
 */
package app.fenvevia;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity;

/** Keyboard action on the confirmation field: submits when the submit button is enabled. */
public final class ProtectPdfConfirmActionListener implements TextView.OnEditorActionListener {
    public final ProtectPdfActivity activity;

    public ProtectPdfConfirmActionListener(ProtectPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.validatePasswords();
            if (activity.getBinding().footerView.isEnabled()) {
                activity.getBinding().footerView.performClick();
            }
            // Done is consumed even when the button is disabled; other actions return false so the
            // default handling applies.
            return true;
        }
        return false;
    }
}
