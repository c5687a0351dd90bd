/*
 * Carries the reading activity to the rename confirmation, which updates and recreates it after a
 * successful rename; the superclass is built with 0.
 */
package app.document.menu;

import com.solmerel.signature.DocumentView.DocumentReadActivity;

import ads.AdShownCallback;

public final class RenameActivityHolder extends AdShownCallback {
    public final DocumentReadActivity activity;

    public RenameActivityHolder(DocumentReadActivity documentReadActivity) {
        super(0);
        this.activity = documentReadActivity;
    }
}
