/*
 * Builds a bottom sheet of file actions for one row of FileListAdapter2 and wires each of its rows
 * to a small listener object that carries the adapter, the file, the new dialog and a mode number.
 * The mode chosen at construction picks one of two wirings of the same file_action_sheet layout.
 * Mode 0 also shows a thumbnail and guards some lookups against missing views. Every other mode
 * wires rename, share, delete and the add-to-panel row to a different set of listener classes. The
 * listeners receive the dialog so that each one can dismiss it after acting.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

/**
 * Holds what one row click needs. The position is passed on to the delete and share-app listeners,
 * and the file is passed to the rename, share and stamp listeners.
 */
public final class BottomSheetClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the first branch of onClick. Any other value falls through to the default
     * branch.
     */
    public final int mode;
    public final FileListAdapter2 host;
    public final int position;
    public final File file;

    /**
     * The row position comes first and the mode second, so calls must keep that argument order.
     */
    public BottomSheetClickListener(int i, int mode, FileListAdapter2 fileListAdapter2, File file) {
        this.mode = mode;
        this.host = fileListAdapter2;
        this.position = i;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                FileListAdapter2 fileListAdapter2 = this.host;
                File file = this.file;
                // A new dialog is built on every click and is not reused. The listeners created
                // below capture this instance so they can dismiss it.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fileListAdapter2.context, R.style.SheetDialog);
                bottomSheetDialog.setContentView(R.layout.file_action_sheet);
                // Its listener is set unconditionally below, so the id must exist in file_action_sheet.
                LinearLayout linearLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.linear_layout);
                LinearLayout linearLayout2 = (LinearLayout) bottomSheetDialog.findViewById(R.id.deleteFileSheet);
                ImageView imageView = (ImageView) bottomSheetDialog.findViewById(R.id.fileThumbnailImageView);
                // The thumbnail is only decoded for a file that exists. BitmapFactory.decodeFile
                // returns null when the file cannot be decoded as an image.
                if (file.exists()) {
                    Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imageView.setImageBitmap(decodeFile);
                }
                LinearLayout linearLayout3 = (LinearLayout) bottomSheetDialog.findViewById(R.id.addToRightPanelSheet);
                View findViewById2 = bottomSheetDialog.findViewById(R.id.addRightPanelDivider);
                // The add-to-panel row and its divider are shown only when the adapter is
                // compact and removed otherwise.
                if (fileListAdapter2.isCompact) {
                    if (linearLayout3 != null) {
                        linearLayout3.setVisibility(View.VISIBLE);
                    }
                    if (findViewById2 != null) {
                        findViewById2.setVisibility(View.VISIBLE);
                    }
                    // Unlike the visibility calls above, this call has no null check, so the row
                    // must be present whenever the adapter is compact.
                    linearLayout3.setOnClickListener(new ActionClickListener(0, fileListAdapter2));
                } else {
                    if (linearLayout3 != null) {
                        linearLayout3.setVisibility(View.GONE);
                    }
                    if (findViewById2 != null) {
                        findViewById2.setVisibility(View.GONE);
                    }
                }
                LinearLayout linearLayout4 = (LinearLayout) bottomSheetDialog.findViewById(R.id.shareFileSheet);
                LinearLayout linearLayout5 = (LinearLayout) bottomSheetDialog.findViewById(R.id.shareThisAppSheet);
                // In SheetActionClickListener, mode 1 opens the rename dialog and mode 2 shares
                // the file unchanged through a chooser.
                linearLayout.setOnClickListener(new SheetActionClickListener(fileListAdapter2, file, bottomSheetDialog, 1));
                // The delete row receives the adapter position rather than the file.
                linearLayout2.setOnClickListener(new RowClickListener(fileListAdapter2, this.position, bottomSheetDialog, 0));
                linearLayout4.setOnClickListener(new SheetActionClickListener(fileListAdapter2, file, bottomSheetDialog, 2));
                linearLayout5.setOnClickListener(new SheetItemClickListener(fileListAdapter2, this.position, bottomSheetDialog, 1));
                // The sheet is shown only after every listener has been attached.
                bottomSheetDialog.show();
                return;
            }
            // This branch inflates the same layout but has no null checks, so every row looked up
            // here must exist. Here the add-to-panel row opens the stamp maker through
            // SheetActionClickListener mode 0.
            default: {
                FileListAdapter2 fileListAdapter2 = this.host;
                File file = this.file;
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fileListAdapter2.context, R.style.SheetDialog);
                bottomSheetDialog.setContentView(R.layout.file_action_sheet);
                LinearLayout linearLayout = (LinearLayout) bottomSheetDialog.findViewById(2131363300);
                LinearLayout linearLayout2 = (LinearLayout) bottomSheetDialog.findViewById(R.id.deleteFileSheet);
                LinearLayout linearLayout3 = (LinearLayout) bottomSheetDialog.findViewById(R.id.shareFileSheet);
                LinearLayout linearLayout4 = (LinearLayout) bottomSheetDialog.findViewById(R.id.shareThisAppSheet);
                LinearLayout linearLayout5 = (LinearLayout) bottomSheetDialog.findViewById(R.id.addToRightPanelSheet);
                View findViewById2 = bottomSheetDialog.findViewById(R.id.addRightPanelDivider);
                if (fileListAdapter2.isCompact) {
                    linearLayout5.setVisibility(View.VISIBLE);
                    findViewById2.setVisibility(View.VISIBLE);
                    linearLayout5.setOnClickListener(new SheetActionClickListener(fileListAdapter2, file, bottomSheetDialog, 0));
                } else {
                    linearLayout5.setVisibility(View.GONE);
                    findViewById2.setVisibility(View.GONE);
                }
                // The constructor that takes the adapter first sets mode 0, which opens the rename
                // dialog.
                linearLayout.setOnClickListener(new ShareImageClickListener(fileListAdapter2, file, bottomSheetDialog));
                linearLayout2.setOnClickListener(new FileSheetClickListener(fileListAdapter2, file));
                // The constructor that takes the file first sets mode 1, which flattens the image
                // to a JPEG and shares that copy.
                linearLayout3.setOnClickListener(new ShareImageClickListener(file, fileListAdapter2, bottomSheetDialog));
                linearLayout4.setOnClickListener(new SheetItemClickListener(fileListAdapter2, this.position, bottomSheetDialog, 0));
                bottomSheetDialog.show();
                return;
            }
        }
    }
}
