/*
 * Drives the two bottom-sheet actions that FileListAdapter.showFileOptions wires to the info and
 * delete rows. Both constructors take the same three arguments in a different order, and that
 * order sets the mode. (adapter, file, dialog) gives mode 0, which opens the file; (adapter,
 * dialog, file) gives mode 1, which replaces the options sheet with a delete confirmation sheet.
 * The deletion itself happens in BottomSheetActionListener2 mode 2 when the user confirms.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.DocumentView.DocumentReadActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import state.AppState;

public final class BottomSheetOptionListener implements View.OnClickListener {
    public final int mode;
    public final FileListAdapter adapter;
    public final BottomSheetDialog dialog;
    public final File file;

    public BottomSheetOptionListener(FileListAdapter adapter, BottomSheetDialog dialog, File file) {
        // This constructor's parameter order is the only thing that selects mode 1, so swapping
        // the dialog and file arguments at a call site switches the action.
        this.mode = 1;
        this.adapter = adapter;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {


            // Same routing as FileListAdapter.openFile. A ".pdf" extension goes to the PDF viewer
            // through a content URI, "txt" goes to the text reader, and everything else goes to
            // the document viewer with a path extra.
            case 0:
                FileListAdapter listAdapter = this.adapter;
                File file = this.file;
                BottomSheetDialog sheet = this.dialog;
                Context context = listAdapter.context;
                if (!file.getName().toLowerCase().endsWith(".pdf")) {
                    if (file.getName().contains("txt")) {
                        Intent intent1 = new Intent(context, DocumentReadActivity.class);
                        intent1.putExtra("path", file.getAbsolutePath());
                        intent1.putExtra("file_name", file.getName());
                        context.startActivity(intent1);
                        sheet.dismiss();
                    } else {
                        context.startActivity((new Intent(context, DocumentsPerView_Activity.class)).putExtra("path", file.getAbsolutePath()));
                    }
                } else {
                    // The shared AppState.pdfFlag is cleared before each PDF launch from this
                    // sheet.
                    AppState.pdfFlag = false;
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    Intent intent2 = new Intent(context, PDFViewActivity.class);
                    intent2.putExtra("external_document_request_uri", uri);
                    context.startActivity(intent2);
                    sheet.dismiss();
                }

                sheet.dismiss();
                return;
            // Dismisses the options sheet first so that only the confirmation sheet is on screen.
            // The confirmation sheet is built from the adapter's context with the same
            // bottom-sheet theme.
            default:
                listAdapter = this.adapter;
                this.dialog.dismiss();
                int themeRes = R.style.BottomSheetDialogTheme;
                BottomSheetDialog deleteDialog = new BottomSheetDialog(listAdapter.context, themeRes);
                deleteDialog.setContentView(R.layout.dialog_bottom_sheet_delete);
                View deleteView = (LinearLayout) deleteDialog.findViewById(R.id.delete);
                LinearLayout imgcancle = (LinearLayout) deleteDialog.findViewById(R.id.cancel);
                // Delete is handed the confirmation sheet rather than the options sheet, so the
                // sheet dismissed after deleting is the one that is showing.
                deleteView.setOnClickListener(new BottomSheetActionListener2(listAdapter, this.file, deleteDialog, 2));
                // Cancel gets a DialogDismissListener built on the confirmation sheet.
                imgcancle.setOnClickListener(new DialogDismissListener(deleteDialog, 1));
                deleteDialog.show();
        }
    }

    public BottomSheetOptionListener(FileListAdapter adapter, File file, BottomSheetDialog dialog) {
        this.mode = 0;
        this.adapter = adapter;
        this.file = file;
        this.dialog = dialog;
    }
}
