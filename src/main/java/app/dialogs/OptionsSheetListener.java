/*
 * Handles two options for one document in a DocumentsAdapter bottom sheet. Kind 0 opens
 * ViewPdf_Activity with the file path. Kind 1 closes the current sheet and opens a second one,
 * whose two rows are wired to BottomSheetActionListener and DialogDismissListener.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.solmerel.signature.Activities.ViewPdf_Activity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.files.ModelFile;

public final class OptionsSheetListener implements View.OnClickListener {
    public final int kind;
    public final DocumentsAdapter adapter;
    public final ModelFile item;
    public final BottomSheetDialog dialog;

    /**
     * Argument order picks the kind: (adapter, item, dialog) gives 0, while (adapter, dialog,
     * item) below gives 1.
     */
    public OptionsSheetListener(DocumentsAdapter adapter, ModelFile item, BottomSheetDialog dialog) {
        kind = 0;
        this.adapter = adapter;
        this.item = item;
        this.dialog = dialog;
    }

    public OptionsSheetListener(DocumentsAdapter adapter, BottomSheetDialog dialog, ModelFile item) {
        kind = 1;
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Context context = this.adapter.activity;
                Intent intent = new Intent(context, ViewPdf_Activity.class);
                // Passes the raw file path under "selected", not a content URI as the other
                // document listeners do.
                intent.putExtra("selected", item.path);
                context.startActivity(intent);
                dialog.dismiss();
                return;
            default:
                DocumentsAdapter adapter2 = this.adapter;
                // The first sheet is dismissed before the second is built, so the two are never on
                // screen together.
                dialog.dismiss();
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(adapter2.activity, 2132017635);
                bottomSheetDialog.setContentView(2131558560);
                LinearLayout linearLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.shareOption);
                LinearLayout linearLayout2 = (LinearLayout) bottomSheetDialog.findViewById(R.id.cancelOption);
                // Kind 2 falls through to BottomSheetActionListener's default branch, which
                // deletes the file at item.path and removes it from the adapter.
                linearLayout.setOnClickListener(new BottomSheetActionListener(adapter2, item, bottomSheetDialog, 2));
                // Kind 0 of DialogDismissListener only dismisses this new sheet.
                linearLayout2.setOnClickListener(new DialogDismissListener(bottomSheetDialog, 0));
                bottomSheetDialog.show();
        }
    }
}
