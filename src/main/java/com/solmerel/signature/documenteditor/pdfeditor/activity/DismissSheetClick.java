/*
 * Dismisses the bottom sheet passed in at construction on any click; the clicked view itself is
 * not read.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetClick implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public DismissSheetClick(final BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        this.sheet.dismiss();
    }
}
