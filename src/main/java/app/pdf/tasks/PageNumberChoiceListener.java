/*
 * Applies the item picked in a single-choice dialog on the page number screen. Mode 0 handles the
 * position list and any other mode the font list. For each index it writes the matching display
 * name into the screen's label, stores the matching enum on the activity for later use, and closes
 * the dialog.
 */
package app.pdf.tasks;

import android.content.DialogInterface;

import app.ui.binding.AddPdfPageNumbersBinding;

import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;

import kotlin.jvm.internal.Intrinsics;

/* Applies the page number position or font picked in a choice dialog */
public final class PageNumberChoiceListener implements DialogInterface.OnClickListener {
    /**
     * 0 means the position dialog; any other value means the font dialog.
     */
    public final int mode;
    public final AddPdfPageNumbersActivity activity;

    public PageNumberChoiceListener(AddPdfPageNumbersActivity addPdfPageNumbersActivity, int mode) {
        this.mode = mode;
        this.activity = addPdfPageNumbersActivity;
    }

    /**
     * The index of the tapped item arrives in which, so it must follow the same order as the name
     * arrays the dialog was built from.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final AddPdfPageNumbersActivity addPdfPageNumbersActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Position indexes: 0 to 3 are the four corners, 4 is top center and 5 is bottom
                // center. For example, tapping the third item (which = 2) sets the label to
                // getPositionNames()[2] and the position to BOTTOM_LEFT.
                switch (which) {
                    case 0:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding = addPdfPageNumbersActivity.binding;
                        // Throws if the screen's binding has already been cleared, so a click
                        // after teardown fails here.
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding);
                        addPdfPageNumbersBinding.positionText.setText(addPdfPageNumbersActivity.getPositionNames()[0]);
                        // The label and this field change together, so the text on screen and the
                        // stored choice stay in step.
                        addPdfPageNumbersActivity.textPosition = AddPdfPageNumbersActivity.PagePosition.TOP_LEFT;
                        // Closes the dialog only after a valid index; other indexes leave it open.
                        dialog.dismiss();
                        return;
                    case 1:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding2 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding2);
                        addPdfPageNumbersBinding2.positionText.setText(addPdfPageNumbersActivity.getPositionNames()[1]);
                        addPdfPageNumbersActivity.textPosition = AddPdfPageNumbersActivity.PagePosition.TOP_RIGHT;
                        dialog.dismiss();
                        return;
                    case 2:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding3 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding3);
                        addPdfPageNumbersBinding3.positionText.setText(addPdfPageNumbersActivity.getPositionNames()[2]);
                        addPdfPageNumbersActivity.textPosition = AddPdfPageNumbersActivity.PagePosition.BOTTOM_LEFT;
                        dialog.dismiss();
                        return;
                    case 3:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding4 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding4);
                        addPdfPageNumbersBinding4.positionText.setText(addPdfPageNumbersActivity.getPositionNames()[3]);
                        addPdfPageNumbersActivity.textPosition = AddPdfPageNumbersActivity.PagePosition.BOTTOM_RIGHT;
                        dialog.dismiss();
                        return;
                    case 4:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding5 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding5);
                        addPdfPageNumbersBinding5.positionText.setText(addPdfPageNumbersActivity.getPositionNames()[4]);
                        // The centre options come after the corners, so getPositionNames must list
                        // its names in that same order.
                        addPdfPageNumbersActivity.textPosition = AddPdfPageNumbersActivity.PagePosition.TOP_CENTER;
                        dialog.dismiss();
                        return;
                    case 5:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding6 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding6);
                        addPdfPageNumbersBinding6.positionText.setText(addPdfPageNumbersActivity.getPositionNames()[5]);
                        addPdfPageNumbersActivity.textPosition = AddPdfPageNumbersActivity.PagePosition.BOTTOM_CENTER;
                        dialog.dismiss();
                        return;
                    // Indexes above 5 change nothing and keep the dialog open.
                    default:
                        return;
                }
            // Font branch; it also covers any mode other than 0.
            default:
                int i2 = AddPdfPageNumbersActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Font indexes: 0 to 3 are the Times styles (regular, bold, italic, bold italic),
                // 4 and 5 are Helvetica and its bold, and 6 and 7 are Courier and its bold.
                switch (which) {
                    case 0:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding7 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding7);
                        // For example, which = 4 shows getFontNames()[4] and stores HELVETICA.
                        addPdfPageNumbersBinding7.fontText.setText(addPdfPageNumbersActivity.getFontNames()[0]);
                        addPdfPageNumbersActivity.fontType = AddPdfPageNumbersActivity.FontType.TIMES_ROMAN;
                        dialog.dismiss();
                        return;
                    case 1:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding8 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding8);
                        addPdfPageNumbersBinding8.fontText.setText(addPdfPageNumbersActivity.getFontNames()[1]);
                        addPdfPageNumbersActivity.fontType = AddPdfPageNumbersActivity.FontType.TIMES_BOLD;
                        dialog.dismiss();
                        return;
                    case 2:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding9 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding9);
                        addPdfPageNumbersBinding9.fontText.setText(addPdfPageNumbersActivity.getFontNames()[2]);
                        addPdfPageNumbersActivity.fontType = AddPdfPageNumbersActivity.FontType.TIMES_ITALIC;
                        dialog.dismiss();
                        return;
                    case 3:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding10 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding10);
                        addPdfPageNumbersBinding10.fontText.setText(addPdfPageNumbersActivity.getFontNames()[3]);
                        addPdfPageNumbersActivity.fontType = AddPdfPageNumbersActivity.FontType.TIMES_BOLD_ITALIC;
                        dialog.dismiss();
                        return;
                    case 4:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding11 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding11);
                        addPdfPageNumbersBinding11.fontText.setText(addPdfPageNumbersActivity.getFontNames()[4]);
                        addPdfPageNumbersActivity.fontType = AddPdfPageNumbersActivity.FontType.HELVETICA;
                        dialog.dismiss();
                        return;
                    case 5:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding12 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding12);
                        addPdfPageNumbersBinding12.fontText.setText(addPdfPageNumbersActivity.getFontNames()[5]);
                        addPdfPageNumbersActivity.fontType = AddPdfPageNumbersActivity.FontType.HELVETICA_BOLD;
                        dialog.dismiss();
                        return;
                    case 6:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding13 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding13);
                        addPdfPageNumbersBinding13.fontText.setText(addPdfPageNumbersActivity.getFontNames()[6]);
                        // The index must match the seventh entry of getFontNames, or the label and
                        // the stored font disagree.
                        addPdfPageNumbersActivity.fontType = AddPdfPageNumbersActivity.FontType.Courier;
                        dialog.dismiss();
                        return;
                    case 7:
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding14 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding14);
                        addPdfPageNumbersBinding14.fontText.setText(addPdfPageNumbersActivity.getFontNames()[7]);
                        addPdfPageNumbersActivity.fontType = AddPdfPageNumbersActivity.FontType.Courier_Bold;
                        dialog.dismiss();
                        return;
                    // Indexes above 7 change nothing and leave the dialog open.
                    default:
                        return;
                }
        }
    }
}
