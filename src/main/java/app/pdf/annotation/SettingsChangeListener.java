/*
 * Saves a picked value under two keys, the string form of selectedToolId and the name of
 * containerType. It passes the value to colorListener when one is set, stores it as selectedColor
 * and refreshes the PDF view.
 */
package app.pdf.annotation;

import app.listeners.IndexListener;

public final class SettingsChangeListener implements IndexListener {

    public final AnnotationToolbar owner;

    public SettingsChangeListener(AnnotationToolbar owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(int value) {
        owner.prefs.edit().putInt(String.valueOf(owner.selectedToolId), value).apply();
        owner.prefs.edit().putInt(owner.containerType.name(), value).apply();

        if (owner.colorListener != null) {
            owner.colorListener.onColorChanged(value);
        }

        owner.selectedColor = value;
        owner.refreshPdfView();
    }
}
