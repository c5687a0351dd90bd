/*
 * Moves focus from the password field to the binding's inputField when the keyboard reports Next
 * or Done.
 */
package app.fenvevia;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity;

/** Keyboard action on the password field: moves on to the confirmation field. */
public final class ProtectPdfPasswordActionListener implements TextView.OnEditorActionListener {
    public final ProtectPdfActivity activity;

    public ProtectPdfPasswordActionListener(ProtectPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both actions are handled alike and consumed by returning true; any other action returns
        // false so the system's default handling applies.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.getBinding().inputField.requestFocus();
            return true;
        }
        return false;
    }
}
