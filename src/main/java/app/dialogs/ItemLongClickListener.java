/*
 * Enters multi-select mode on a long press: it adds the file path at the captured position to the
 * adapter's selected set, tints that row's container with a color resource and sets the adapter's
 * selection-mode flag.
 */
package app.dialogs;

public final class ItemLongClickListener implements android.view.View.OnLongClickListener {

    public final int position;
    public final app.dialogs.FileListAdapter2 owner;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;

    public ItemLongClickListener(
            app.dialogs.FileListAdapter2 owner, int position,
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        this.owner = owner;
        // The position is fixed when the listener is built, so it must be rebuilt whenever the row
        // is bound again.
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        app.dialogs.FileListAdapter2 thisAdapter = this.owner;
        int pos = this.position;

        androidx.recyclerview.widget.RecyclerView.ViewHolder holder2 = this.holder;

        String filePath = (String) thisAdapter.files.get(pos);
        // RowClickListener reads selectedFiles as a HashSet, so pressing the same row twice keeps
        // a single entry.
        thisAdapter.selectedFiles.add(filePath);

        app.dialogs.FileListAdapter2.FileViewHolder holder = (app.dialogs.FileListAdapter2.FileViewHolder) holder2;

        android.view.View itemContainer = holder.itemContainer;

        itemContainer.setBackgroundColor(thisAdapter.context.getResources().getColor(2131099697));

        thisAdapter.isSelectionMode = true;
        // Returning true consumes the long press, so no ordinary click is delivered for the same
        // gesture.
        return true;

    }
}
