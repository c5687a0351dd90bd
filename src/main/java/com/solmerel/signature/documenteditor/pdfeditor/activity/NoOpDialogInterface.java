/*
 * DialogInterface whose cancel and dismiss do nothing; ToolSelector passes one to a sheet's
 * onCancel.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import android.content.DialogInterface;

public final class NoOpDialogInterface implements DialogInterface {
    @Override
    public final void cancel() {

    }

    @Override
    public final void dismiss() {
    }
}
