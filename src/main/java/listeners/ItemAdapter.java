package listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of a list whose rows report taps by position: a row's click listener is a
 * listeners.ClickDispatcher built with the row's position, which hands it to listener.
 */
public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Told the position of each tapped row. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;
}
