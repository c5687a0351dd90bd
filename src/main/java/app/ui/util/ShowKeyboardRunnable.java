package app.ui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import k2.InputField;

public final class ShowKeyboardRunnable implements Runnable {
    public final InputField view;
    public final InputField.DialogBuilder host;

    public ShowKeyboardRunnable(InputField view, InputField.DialogBuilder host) {
        super();
        this.view = view;
        this.host = host;
    }

    @Override
    public final void run() {
        // Focus comes first so the input method has a focused view to attach to. If no manager is
        // returned, only the focus changes.
        view.input.requestFocus();
        var m = (InputMethodManager) host.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (m != null) {
            m.showSoftInput(view.input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
