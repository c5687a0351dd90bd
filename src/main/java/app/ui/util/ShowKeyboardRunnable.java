/*
 * Focuses a MaterialDialog's input field and asks the input method manager to show the soft
 * keyboard for it.
 */
package app.ui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ShowKeyboardRunnable implements Runnable {
    public final MaterialDialog view;
    public final MaterialDialog.Builder host;

    public ShowKeyboardRunnable(MaterialDialog view, MaterialDialog.Builder host) {
        super();
        this.view = view;
        this.host = host;
    }

    @Override
    public final void run() {
        view.getInputEditText().requestFocus();
        // The service is taken from the builder's context. If none is returned, the field still
        // gets focus but no keyboard is requested.
        var m = (InputMethodManager) host.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (m != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user.
            m.showSoftInput(view.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
