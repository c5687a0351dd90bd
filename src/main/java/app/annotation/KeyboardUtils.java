/*
 * Hides and shows the soft keyboard for an EditText. hideKeyboard disables the field, hides the
 * keyboard at once and again 50 ms later, then clears focus; showKeyboard reverses this by
 * enabling and focusing the field before it requests the keyboard.
 */
package app.annotation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {
    public static void hideKeyboard(Activity activity, final EditText editText) {
 final       InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        final View view = focusedView == null ? new View(activity) : focusedView;


        editText.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, 50L);


        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        editText.clearFocus();
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Enabling comes first because hideKeyboard left the field disabled, and a disabled view
        // cannot take focus.
        editText.setEnabled(true);
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
