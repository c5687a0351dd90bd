/*
 * Closes a file row's options sheet after asking the adapter to show its delete dialog for the
 * stored index. kind picks between two branches that do the same thing.
 */
package app.dialogs;

public final class SheetItemClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final app.dialogs.FileListAdapter2 owner;
    public final int index;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SheetItemClickListener(
            app.dialogs.FileListAdapter2 owner, int index,
            com.google.android.material.bottomsheet.BottomSheetDialog dialog, int $switch_fieldset) {
        this.kind = $switch_fieldset;
        this.owner = owner;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                app.dialogs.FileListAdapter2 thisAdapter = this.owner;
                int pos = this.index;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog2 = this.dialog;

                // The delete dialog is requested before the sheet is dismissed, so the adapter
                // still gets the index of the row the sheet was opened for.
                thisAdapter.showDeleteDialog(pos);
                dialog2.dismiss();
                return;
            }
            default: {
                app.dialogs.FileListAdapter2 thisAdapter2 = this.owner;
                int pos2 = this.index;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog3 = this.dialog;

                thisAdapter2.showDeleteDialog(pos2);
                dialog3.dismiss();
                return;
            }
        }

    }
}
