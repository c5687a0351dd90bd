/*
 * Starts height capping for an ActivityDialog once it is shown. It caps the height right away,
 * records the window width, and hooks a layout listener that reruns updateHeight with resize true
 * whenever the width changes, for example after rotation.
 */
package app.norvofen;

import android.content.DialogInterface;
import android.view.View;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final void onShow(final DialogInterface dialog) {
        final ActivityDialog activityDlg = this.dialog;
        activityDlg.updateHeight(false);
        final View decorView = activityDlg.getWindow().getDecorView();
        // The width is taken only when none is stored yet, so a later show keeps the stored value.
        if (activityDlg.dialogWidth == 0) {
            activityDlg.dialogWidth = decorView.getWidth();
        }

        // The previous listener is removed first, so showing the dialog again keeps a single
        // listener.
        if (layoutListener != null) {
            decorView.removeOnLayoutChangeListener(layoutListener);
        }
        layoutListener = new View.OnLayoutChangeListener() {
            public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only width changes count, so the height change made by updateHeight's setLayout
                // does not start another pass.
                if (DialogShowListener.this.dialog.dialogWidth != decorView.getWidth()) {
                    activityDlg.dialogWidth = decorView.getWidth();
                    activityDlg.updateHeight(true);
                }
            }
        };
        decorView.addOnLayoutChangeListener(layoutListener);
    }

    public final ActivityDialog dialog;

    private View.OnLayoutChangeListener layoutListener;

    public DialogShowListener(ActivityDialog dialog) {
        this.dialog = dialog;
    }
}
