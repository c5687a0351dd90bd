/*
 * Click handler that closes the speech settings dialog it is given, for example from its close
 * row.
 */
package app.norvofen;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final TtsSettingsDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissListener(TtsSettingsDialog ttsSettingsDialog) {
        this.dialog = ttsSettingsDialog;
    }
}
