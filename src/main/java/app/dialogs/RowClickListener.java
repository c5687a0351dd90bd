/*
 * Handles row clicks for three adapters, chosen by kind. Kind 2 moves the single selection in a
 * SelectionAdapter, kind 1 deletes a file plus every selected file in a FileListAdapter2, and kind
 * 0 opens a file from that adapter in a viewer. Any other kind toggles a FileAdapter row's
 * favourite state and saves the favourite list as JSON. adapter and holder are untyped, so the
 * cast in each branch must match the kind; for kinds 0 and 1 holder carries the bottom sheet
 * dialog, not a view holder.
 */
package app.dialogs;

public final class RowClickListener implements android.view.View.OnClickListener {

    public final int kind;
    /**
     * Captured at construction; kinds 0, 1 and 2 and the favourite branch all use it as the list
     * index.
     */
    public final int position;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final java.lang.Object holder;

    public RowClickListener(androidx.recyclerview.widget.RecyclerView.Adapter adapter, int position,
                            java.lang.Object holder, int $switch_fieldset) {
        this.kind = $switch_fieldset;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Shortcut for SelectionAdapter rows, which always sets kind 2.
     */
    public RowClickListener(unnamed.SelectionAdapter thisAdapter2, unnamed.SelectionAdapter.SelectionViewHolder holder2, int pos2) {
        this.kind = 2;
        this.adapter = thisAdapter2;
        this.holder = holder2;
        this.position = pos2;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 2: {
                unnamed.SelectionAdapter thisAdapter2 = (unnamed.SelectionAdapter) this.adapter;

                unnamed.SelectionAdapter.SelectionViewHolder holder2 = (unnamed.SelectionAdapter.SelectionViewHolder) this.holder;

                // The old selection is saved before it is overwritten, so both the previous and
                // the new position can be passed to notifyItemChanged.
                int pos2 = thisAdapter2.selectedPosition;
                // The highlighted row follows the holder's current adapter position, while the
                // listener below is given the position stored when this object was built.
                thisAdapter2.selectedPosition = holder2.getAdapterPosition();

                thisAdapter2.notifyItemChanged(pos2);
                thisAdapter2.notifyItemChanged(thisAdapter2.selectedPosition);

                thisAdapter2.listener.onItemSelected(this.position);
                return;
            }
            case 1: {
                app.dialogs.FileListAdapter2 thisAdapter = (app.dialogs.FileListAdapter2) this.adapter;

                android.content.Context context = thisAdapter.context;
                android.app.Dialog bottomSheetDialog = (android.app.Dialog) this.holder;
                java.util.ArrayList<String> files = thisAdapter.files;
                int pos = this.position;

                String filePath = files.get(pos);

                try {
                    new java.io.File(filePath).delete();
                    android.widget.Toast.makeText(context, "Signature Deleted", android.widget.Toast.LENGTH_SHORT).show();
                    // This remove(int) drops the entry by index, while the loop below uses
                    // remove(Object) with the path string. For example, with files [a, b, c], pos
                    // 1 and selected {c}, file b goes by index and c goes by value, leaving [a].
                    files.remove(pos);
                    java.util.HashSet<java.lang.String> selectedFiles = (java.util.HashSet<java.lang.String>) thisAdapter.selectedFiles;
                    for (java.lang.String itemString : selectedFiles) {
                        new java.io.File(itemString).delete();
                        files.remove(itemString);
                    }

                    ((fonts.ErrorCallback) thisAdapter.callback).onError(-1);

                    // A full refresh is used because the removed rows can be at any positions.
                    thisAdapter.notifyDataSetChanged();
                    bottomSheetDialog.dismiss();
                } catch (java.lang.Exception e) {
                    android.widget.Toast.makeText(context, "Signature Not Delete : " + e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                app.filebrowser.FileAdapter thisAdapter3 = (app.filebrowser.FileAdapter) this.adapter;
                java.util.ArrayList<app.files.ModelFile> items3 = thisAdapter3.items;
                int pos3Local = this.position;

                // showMenu serves as the row's favourite flag: true means the row is currently a
                // favourite, so this click removes it.
                boolean showMenu1 = items3.get(pos3Local).showMenu;
                app.filebrowser.FileAdapter.FileViewHolder holder3 = (app.filebrowser.FileAdapter.FileViewHolder) this.holder;

                app.files.OfficeMasterPrefs sizeHelper3 = thisAdapter3.sizeHelper;
                app.files.FavoriteData fav3 = thisAdapter3.thumbnailLoader;

                if (showMenu1) {

                    items3.get(pos3Local).showMenu = false;

                    holder3.favouriteButton.setImageResource(2131231218);

                    fav3.favoritePaths.remove(items3.get(pos3Local).path);

                    com.google.gson.Gson litsTriggers = new com.google.gson.Gson();
                    // The whole favourite holder is serialized with Gson and saved under
                    // favoriteFilesData; commit() writes synchronously before the click returns.
                    java.lang.String TriggerList = litsTriggers.toJson(fav3);
                    android.content.SharedPreferences.Editor editor = sizeHelper3.editor;
                    editor.putString("favoriteFilesData", TriggerList);
                    editor.commit();

                } else {
                    items3.get(pos3Local).showMenu = true;

                    holder3.favouriteButton.setImageResource(2131231219);
                    // The path is removed before it is added again, so a path already present is
                    // not duplicated by this click.
                    fav3.favoritePaths.remove(items3.get(pos3Local).path);


                    fav3.favoritePaths.add(items3.get(pos3Local).path);

                    com.google.gson.Gson litsTriggers = new com.google.gson.Gson();
                    java.lang.String TriggerList = litsTriggers.toJson(fav3);
                    android.content.SharedPreferences.Editor editor = sizeHelper3.editor;
                    editor.putString("favoriteFilesData", TriggerList);
                    editor.commit();

                }
                return;
            }
            case 0: {
                app.dialogs.FileListAdapter2 thisAdapter4 = (app.dialogs.FileListAdapter2) this.adapter;
                android.app.Dialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.holder;

                int pos4 = this.position;
                String str = (String) thisAdapter4.files.get(pos4);
                java.io.File file = new java.io.File(str);

                String name = file.getName();
                java.lang.String endwIth2 = "pdf";
                // The pdf test is case-sensitive and matches the end of the name, so "a.PDF" does
                // not match and falls through to the text check.
                boolean b4 = kotlin.text.StringsKt.endsWith(name, endwIth2, false);
                android.content.Context context3 = thisAdapter4.context;
                if (b4) {
                    // The content URI uses the authority "<package name>.provider", which has to
                    // match a FileProvider declared by the app.
                    java.lang.String v31 = context3.getPackageName() + ".provider";
                    java.io.File file3 = new java.io.File((String) thisAdapter4.files.get(pos4));
                    android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(context3, v31, file3);
                    android.content.Intent intent3 = new android.content.Intent(context3, com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity.class);
                    intent3.putExtra("external_document_request_uri", uri);
                    context3.startActivity(intent3);

                    // Only the PDF path dismisses the sheet; the text path and unmatched files
                    // leave it open.
                    bottomSheetDialog.dismiss();
                } else {
                    String name2 = new java.io.File((String) thisAdapter4.files.get(pos4)).getName();
                    java.lang.String endwIth3 = "txt";
                    // This test uses contains, not endsWith, so a name such as "notes.txt.bak"
                    // also opens in the reader. Files matching neither test do nothing.
                    boolean b5 = kotlin.text.StringsKt.contains(name2, endwIth3, false);
                    if (b5) {
                        android.content.Intent intent4 = new android.content.Intent(context3, com.solmerel.signature.DocumentView.DocumentReadActivity.class);
                        String abPath = new java.io.File((String) thisAdapter4.files.get(pos4)).getAbsolutePath();
                        intent4.putExtra("path", abPath);
                        String name3 = new java.io.File((String) thisAdapter4.files.get(pos4)).getName();
                        intent4.putExtra("file_name", name3);
                        context3.startActivity(intent4);
                    }
                }
                return;
            }
        }

    }
}
