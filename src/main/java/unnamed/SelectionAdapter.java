package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.RowClickListener;

/**
 * Base of a single-choice list: one row is selected at a time. A row's click listener is
 * RowClickListener (kind 2), which moves selectedPosition to the tapped row, refreshes the old and
 * the new row and reports the position to listener.
 */
public abstract class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {

    /** Told the position of each row the user picks. */
    public interface ItemSelectedListener {
        void onItemSelected(Integer position);
    }

    public int selectedPosition;
    public ItemSelectedListener listener;

    protected SelectionAdapter(ItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Binding a row sets the selection click on it; subclasses fill in the row's views. */
    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new RowClickListener(this, holder, position));
    }

    public static class SelectionViewHolder extends RecyclerView.ViewHolder {
        public SelectionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
