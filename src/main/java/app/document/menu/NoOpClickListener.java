/*
 * Click handler whose onClick only calls getClass on the stored activity, so a tap causes no
 * visible change.
 */
package app.document.menu;

import android.view.View;

import com.solmerel.signature.DocumentView.DocumentReadActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public final DocumentReadActivity activity;

    public NoOpClickListener(DocumentReadActivity documentReadActivity) {
        this.activity = documentReadActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.getClass();
    }
}
