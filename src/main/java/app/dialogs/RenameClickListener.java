/*
 * Renames a file from the text typed into a dialog. onClick ignores input that is empty or blank.
 * Otherwise it hides the keyboard, asks the adapter whether the name is free, and either renames
 * the file through the adapter or shows a toast. The dialog closes in both of those cases, but
 * stays open after an exception.
 */
package app.dialogs;

public final class RenameClickListener implements android.view.View.OnClickListener {

    public final android.view.inputmethod.InputMethodManager inputMethodManager;
    public final app.dialogs.FileListAdapter2 owner;
    public final java.io.File file;
    public final android.widget.EditText input;
    public final android.app.Dialog dialog;

    public RenameClickListener(
            android.widget.EditText input,
            android.view.inputmethod.InputMethodManager inputMethodManager, app.dialogs.FileListAdapter2 owner,
            java.io.File file,
            android.app.Dialog dialog) {
        this.input = input;
        this.inputMethodManager = inputMethodManager;
        this.owner = owner;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        android.view.inputmethod.InputMethodManager inputMethodManager = this.inputMethodManager;
        app.dialogs.FileListAdapter2 thisAdapter = this.owner;

        java.io.File file = this.file;
        android.app.Dialog bottomSheetDialog = this.dialog;
        android.widget.EditText input = this.input;

        String str = input.getText().toString();
        int length = str.length() - 1;
        int i = 0;
        boolean booleanValue = false;
        // skip blank characters at both ends, like String.trim()
        while (i <= length) {
            // Characters with code ' ' or lower count as blank. For example, "  ab " starts with
            // i=0 and length=4. i moves to 2, then length drops to 3 and the loop breaks at 'b',
            // so the trimmed part is str[2..3], "ab".
            boolean z = str.charAt(!booleanValue ? i : length) <= ' ';
            if (!booleanValue) {
                if (!z) {
                    booleanValue = true;
                } else {
                    i++;
                }
            } else {
                if (!z)
                    break;
                length--;
            }
        }

        int lengthString = str.subSequence(i, length + 1).toString().length();

        // Only the trimmed length decides whether anything happens; blank input leaves both the
        // dialog and the keyboard open.
        if (lengthString >= 1) {
            android.os.IBinder windowToken = input.getWindowToken();
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);

            // The name is read again from the field without trimming, so "  ab " is checked and
            // used as typed, spaces included.
            String renameFile = input.getText().toString();
            // An exception from the name check or the rename is reported, and the dialog stays
            // open.
            try {
                boolean nameAvailable = thisAdapter.checkFileNotExists(renameFile);

                if (nameAvailable) {
                    thisAdapter.renameFile(file, renameFile.toString());
                } else {
                    android.widget.Toast.makeText(thisAdapter.context, "File Already exist with same name", android.widget.Toast.LENGTH_SHORT).show();
                }
            } catch (java.lang.Exception e) {
                android.widget.Toast.makeText(thisAdapter.context, "Rename failed", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached after a successful rename and also after the "already exist" toast, so the
            // dialog closes in both cases.
            bottomSheetDialog.dismiss();
        }
        return;
    }
}
