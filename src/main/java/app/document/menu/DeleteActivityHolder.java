/*
 * Carries the reading activity to the delete confirmation, which finishes it after a successful
 * delete; the superclass is built with 0.
 */
package app.document.menu;

import com.solmerel.signature.DocumentView.DocumentReadActivity;

import ads.AdShownCallback;

public final class DeleteActivityHolder extends AdShownCallback {
    public final DocumentReadActivity activity;

    public DeleteActivityHolder(DocumentReadActivity documentReadActivity) {
        super(0);
        this.activity = documentReadActivity;
    }
}
