/*
 * Copies each edit of the visible field into the mirror field, then schedules an overlay refresh
 * and mirror capture now and again 250 ms later.
 */
package app.pdf.document;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public final class TextSyncWatcher implements TextWatcher {

    public final TextOverlay overlay;

    public TextSyncWatcher(TextOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Copied first, so that both posted captures render the new text.
        overlay.mirrorEditText.setText(s.toString());
        new Handler().post(new ChangePostRunnable(this));
        new Handler().postDelayed(new ChangeDelayRunnable(this), 250L);
    }
}
