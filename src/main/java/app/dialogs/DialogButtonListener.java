/*
 * Closes a single dialog when a view is clicked; the kind fixed at construction chooses the
 * branch, and each branch either dismisses the dialog or cancels it. Cancelling differs from
 * dismissing because Android also runs the dialog's cancel listener, if one is registered, so the
 * kind decides whether cancel handling fires.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.solmerel.signature.Activities.ScanSign.CropSignatureActivity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.idcard.IDCardPreviewActivity;
import com.solmerel.signature.DocumentView.DocumentReadActivity;
import com.solmerel.signature.ImranEditor.views.EditorView;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Branch selector. Kinds 0, 1, 4, 5, 8 and 9 dismiss, and kinds 2, 3, 6, 7, 10 and 11 cancel.
     * Any other value, negative ones included, reaches the default branch, which dismisses.
     */
    public final int kind;
    public final Dialog dialog;

    public DialogButtonListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The Kotlin check throws at once, naming the parameter, if the dialog is null.
                // Branches without this check still throw on a null dialog, but only from the
                // dismiss or cancel call itself.
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
            case 1:
                DocumentScanActivity.ScanMode mode = DocumentScanActivity.currentMode;
                this.dialog.dismiss();
                return;
            case 2:
                // This calls cancel() rather than dismiss(), so any cancel listener attached to
                // this dialog runs as well.
                this.dialog.cancel();
                return;
            case 3:
                int i = IDCardPreviewActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.cancel();
                return;
            case 4:
                int i2 = DocumentReadActivity.ZERO_VALUE;
                this.dialog.dismiss();
                return;
            case 5:
                int i3 = EditorView.editMode;
                this.dialog.dismiss();
                return;
            case 6:
                int i4 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.cancel();
                return;
            case 7:
                int i5 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.cancel();
                return;
            case 8:
                int i6 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
            case 9:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
            case 10:
                int i7 = CropSignatureActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.cancel();
                return;
            case 11:
                boolean openCvLoaded = ScanSignActivity.openCvLoaded;
                this.dialog.cancel();
                return;
            default:
                int i8 = ImageWatermarkActivity.currentIndex;
                // The default covers every kind above 11 and below 0; it dismisses without
                // triggering the cancel listener.
                Intrinsics.checkNotNullParameter(this.dialog, "$this_apply");
                this.dialog.dismiss();
                return;
        }
    }
}
