/*
 * Starts height capping for a ResizableBottomSheetDialog once it is shown. It caps the height
 * right away, records the width if none is stored, and adds a layout listener that reruns
 * updateHeight with force true when the width changes.
 */
package app.norvofen;

import android.content.DialogInterface;
import android.view.View;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final void onShow(final DialogInterface dialog) {
        final ResizableBottomSheetDialog bottomSheetDialog = this.dialog;
        bottomSheetDialog.updateHeight(false);
        final View decorView = bottomSheetDialog.getWindow().getDecorView();
        if (bottomSheetDialog.width == 0) {
            bottomSheetDialog.width = decorView.getWidth();
        }
        decorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Comparing only widths means the height change made by updateHeight's setLayout
                // does not start another pass.
                if (SheetShowListener.this.dialog.width != decorView.getWidth()) {
                    ResizableBottomSheetDialog sheet = SheetShowListener.this.dialog;
                    sheet.width = decorView.getWidth();
                    sheet.updateHeight(true);
                }

            }
        });
    }

    public final ResizableBottomSheetDialog dialog;

    public SheetShowListener(ResizableBottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
