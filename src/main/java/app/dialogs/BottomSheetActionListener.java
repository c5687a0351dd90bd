/*
 * Handles the three actions of a document's bottom sheet for one ModelFile. Kind 0 opens the file
 * in PDFViewActivity, kind 1 offers it through a share chooser, and any other kind deletes it from
 * disk and from the adapter's list. The first two build a FileProvider content URI under the
 * authority package name plus ".provider", so item.path must lie under a root that provider
 * exposes or getUriForFile throws. Every branch dismisses the sheet last.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import androidx.fragment.app.FragmentActivity;
import app.files.ModelFile;

public final class BottomSheetActionListener implements View.OnClickListener {
    public final int kind;
    public final DocumentsAdapter adapter;
    public final ModelFile item;
    public final BottomSheetDialog dialog;

    public BottomSheetActionListener(DocumentsAdapter adapter, ModelFile item, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Context context = adapter.activity;
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(item.path));
                Intent intent = new Intent(context, PDFViewActivity.class);
                // The URI goes under the same extra key that ItemActionListener uses, so the
                // viewer receives it the same way from either listener.
                intent.putExtra("external_document_request_uri", uri);
                context.startActivity(intent);
                dialog.dismiss();
                return;
            case 1:
                Context context2 = adapter.activity;
                Uri uri2 = FileProvider.getUriForFile(context2, context2.getPackageName() + ".provider", new File(item.path));
                new Intent();
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("application/pdf");
                // EXTRA_STREAM carries the content URI with type application/pdf, and the chooser
                // lets the user pick the receiving app each time.
                intent2.putExtra("android.intent.extra.STREAM", uri2);
                context2.startActivity(Intent.createChooser(intent2, "Share document using"));
                dialog.dismiss();
                return;
            default:
                ModelFile modelFile = item;
                DocumentsAdapter documentsAdapter = adapter;
                FragmentActivity baseActivity = documentsAdapter.activity;
                try {
                    // File.delete reports failure by returning false rather than throwing, so it
                    // is turned into an exception that shares the toast below. For example, a
                    // missing file shows "File not delete : delete returned false".
                    if (!new File(modelFile.path).delete()) {
                        throw new Exception("delete returned false");
                    }
                    Toast.makeText(baseActivity, "File Deleted", Toast.LENGTH_SHORT).show();
                    // The list entry is removed only after a successful delete, and
                    // notifyDataSetChanged rebinds every row because the removed index is not
                    // tracked.
                    documentsAdapter.items.remove(modelFile);
                    documentsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Toast.makeText(baseActivity, "File not delete : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Dismissed whether the delete succeeded or failed.
                dialog.dismiss();
        }
    }
}
