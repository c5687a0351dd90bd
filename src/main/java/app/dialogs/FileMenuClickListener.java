/*
 * Opens the per-file options sheet for the file at a fixed position in a FileListAdapter. The mode
 * only records which view the listener was attached to, since both branches call showFileOptions.
 * The File is read from files at click time, so the position must still be in range.
 */
package app.dialogs;

import android.view.View;

import java.io.File;

public final class FileMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final FileListAdapter adapter;
    public final int position;

    public FileMenuClickListener(FileListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                FileListAdapter listAdapter = this.adapter;
                listAdapter.showFileOptions((File) listAdapter.files.get(this.position));
                return;
            }
            default: {
                FileListAdapter listAdapter = this.adapter;
                listAdapter.showFileOptions((File) listAdapter.files.get(this.position));
                return;
            }
        }
    }
}
