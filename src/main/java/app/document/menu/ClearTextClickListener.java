/*
 * Empties the text input in the reading activity's view binding whenever its view is clicked,
 * leaving the input's visibility and focus as they were.
 */
package app.document.menu;

import android.view.View;

import com.solmerel.signature.DocumentView.DocumentReadActivity;

public final class ClearTextClickListener implements View.OnClickListener {
    public final DocumentReadActivity activity;

    public ClearTextClickListener(DocumentReadActivity documentReadActivity) {
        this.activity = documentReadActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.binding.textInput.setText("");
    }
}
