/*
 * Click handler that forwards any tap on its view to the stored reading activity's onBackPressed,
 * so the activity's own back handling runs.
 */
package app.document.menu;

import android.view.View;

import com.solmerel.signature.DocumentView.DocumentReadActivity;

public final class BackClickListener implements View.OnClickListener {
    public final DocumentReadActivity activity;

    public BackClickListener(DocumentReadActivity documentReadActivity) {
        this.activity = documentReadActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
