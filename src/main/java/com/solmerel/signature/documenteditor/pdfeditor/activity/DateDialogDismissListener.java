/*
 * When the date sheet opened by ToolSelector closes, puts the page overlay back into placement:
 * shape type 8, placement enabled, and the date tool as the pdf view's edit state.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import com.solmerel.signature.R;

import android.content.DialogInterface;

import app.common.ActivityHelper;

import java.util.Date;

public final class DateDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ToolSelector selector;

    public DateDialogDismissListener(final ToolSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PDFViewActivity activity = this.selector.activity;
        Date empty = ActivityHelper.selectedDate;

        ActivityHelper.selectedDate = empty;
        // This runs on every dismissal, so the overlay is armed whether or not a date was picked.
        activity.pdfView.annotationOverlay.setShapeType(8);
        activity.pdfView.annotationOverlay.placementEnabled = true;
        activity.pdfView.setEditState(R.id.date_tool);
    }
}
