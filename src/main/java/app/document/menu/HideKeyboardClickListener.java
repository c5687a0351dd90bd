/*
 * Click handler that ends the reading activity's text-entry mode, using the input method manager
 * supplied by the caller to dismiss the soft keyboard.
 */
package app.document.menu;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solmerel.signature.DocumentView.DocumentReadActivity;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final DocumentReadActivity activity;
    public final InputMethodManager inputMethodManager;

    public HideKeyboardClickListener(DocumentReadActivity documentReadActivity, InputMethodManager inputMethodManager) {
        this.activity = documentReadActivity;
        this.inputMethodManager = inputMethodManager;
    }

    /**
     * Ends text entry: the field stops taking touch focus and the input layout goes GONE.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DocumentReadActivity documentReadActivity = this.activity;
        documentReadActivity.binding.textInput.setFocusableInTouchMode(false);
        documentReadActivity.binding.inputLayout.setVisibility(View.GONE);
        // The text field's window token tells the manager which window's keyboard to hide; flag 0
        // requests no special hide conditions.
        this.inputMethodManager.hideSoftInputFromWindow(documentReadActivity.binding.textInput.getWindowToken(), 0);
    }
}
