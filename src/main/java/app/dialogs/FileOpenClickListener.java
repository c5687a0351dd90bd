/*
 * Responds to taps on a FileListAdapter row: mode 0 opens the file at the stored position through
 * openFile, and any other mode shows its options sheet. The File is read from files when the tap
 * happens, using the position captured at bind time.
 */
package app.dialogs;

import android.view.View;

import java.io.File;

public final class FileOpenClickListener implements View.OnClickListener {
    public final int mode;
    public final FileListAdapter adapter;
    public final int position;

    public FileOpenClickListener(FileListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                FileListAdapter listAdapter = this.adapter;
                listAdapter.openFile((File) listAdapter.files.get(this.position));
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
