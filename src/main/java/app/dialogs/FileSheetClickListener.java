package app.dialogs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import app.adapters.FileSharer;

/**
 * A row of a file's bottom sheet. Built with (kind 0, pager adapter, file, sheet) it is the share
 * row of the saved-image sheet of DocumentsPerView_Activity: the image goes to the share chooser
 * and the sheet closes (the same row of ViewPdf_Activity's sheet shares too). Built with
 * (file list adapter, file) it is the open row of the file list sheet: the image opens in
 * DocumentsPerView_Activity.
 */
public final class FileSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final File file;
    public final BottomSheetDialog sheet;

    public FileSheetClickListener(int kind, DocumentPagerAdapter adapter, File file, BottomSheetDialog sheet) {
        this.kind = kind;
        this.adapter = adapter;
        this.file = file;
        this.sheet = sheet;
    }

    public FileSheetClickListener(FileListAdapter2 adapter, File file) {
        this.kind = 1;
        this.adapter = adapter;
        this.file = file;
        this.sheet = null;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            new FileSharer(((DocumentPagerAdapter) adapter).activity).share(file);
            sheet.dismiss();
            return;
        }
        FileListAdapter2.Companion.openDocument(((FileListAdapter2) adapter).context, file);
    }
}
