/*
 * Click handler that only dismisses the bottom sheet it was built with. The option chooses among
 * cases 0 to 11 and a default, which also covers every value outside that range, and every one of
 * these paths ends in the same dismiss call. The sheet passed to the constructor must be non-null,
 * because each path dereferences it without a check.
 */
package app.share;

import android.view.View;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class SheetDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

     public final int option;


    public SheetDismissListener(BottomSheetDialog bottomSheetDialog, int option) {
        this.option = option;
        this.dialog = bottomSheetDialog;
    }
    /**
     * The local copy is used by every case; a null dialog fails here on the first dismiss call,
     * whichever option is set.
     */
    public void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        // Every option only closes the sheet.
        switch (option) {
            case 0:
                int ordinal1 = PDFViewActivity.defaultIndex;
                bottomSheetDialog.dismiss();
                return;
            case 1:
                bottomSheetDialog.dismiss();
                return;
            case 2:
                bottomSheetDialog.dismiss();
                return;
            case 3:
                int ordinal4 = AutoSignActivity.DEFAULT_PROGRESS;
                bottomSheetDialog.dismiss();
                return;
            case 4:
                int ordinalX4 = AutoSignActivity.DEFAULT_PROGRESS;
                bottomSheetDialog.dismiss();
                return;
            case 5:
                int ordinalX2 = AutoSignActivity.DEFAULT_PROGRESS;
                bottomSheetDialog.dismiss();
                return;
            case 6:
                int ordinalX6 = AutoSignActivity.DEFAULT_PROGRESS;
                bottomSheetDialog.dismiss();
                return;
            case 7:
                int ordinalX7 = AutoSignActivity.DEFAULT_PROGRESS;
                bottomSheetDialog.dismiss();
                return;
            case 8:
                int defaultIndex = ManualActivity.defaultIndex;
                bottomSheetDialog.dismiss();
                return;
            case 9:
                int defaultIndex1 = ManualActivity.defaultIndex;
                bottomSheetDialog.dismiss();
                return;
            case 10:
                int defaultIndex2 = ManualActivity.defaultIndex;
                bottomSheetDialog.dismiss();
                return;
            case 11:
                ArrayList sdCardDocs = Dashboard_Activity.sdCardDocs;
                bottomSheetDialog.dismiss();
                return;
            default:
                boolean openCvLoaded = ScanSignActivity.openCvLoaded;
                bottomSheetDialog.dismiss();
        }
    }
}
