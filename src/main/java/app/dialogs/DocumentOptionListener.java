package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solmerel.signature.R;

import java.io.File;

import app.files.ModelFile;

/**
 * Open (kind 0) and share (kind 1) rows of a document's options sheet in the document list
 * (DocumentsAdapter). Opening is the same as tapping the row (ItemActionListener kind 0); sharing
 * sends the PDF through the chooser. Both close the sheet.
 */
public final class DocumentOptionListener implements View.OnClickListener {
    public final DocumentsAdapter adapter;
    public final ModelFile file;
    public final BottomSheetDialog sheet;
    public final int kind;

    public DocumentOptionListener(DocumentsAdapter adapter, ModelFile file, BottomSheetDialog sheet, int kind) {
        this.adapter = adapter;
        this.file = file;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        if (kind == 0) {
            new ItemActionListener(adapter, adapter.items.indexOf(file), 0).onClick(view);
            return;
        }
        Context context = adapter.activity;
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(file.path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }
}
