/*
 * Keeps a grid adapter's items in a list and gives each item an id from its starting position, so
 * an item keeps its id while moveItem reorders the list.
 */
package grid.reorder;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ReorderableAdapter extends BaseAdapter implements Reorderable {
    public final Context context;
    public final int columnCount;
    public int index = 0;
    public final HashMap itemIds = new HashMap();
    public final ArrayList<Object> items = new ArrayList<>();

    public ReorderableAdapter(Context context, ArrayList items) {
        this.context = context;
        this.columnCount = 2;
        for (Object item : items) {
            // Ids are 0, 1, 2 and so on in input order; an item equal to an earlier one overwrites
            // that earlier entry in the map.
            itemIds.put(item, index++);
        }
        this.items.addAll(items);
    }

    @Override
    public final int getColumnCount() {
        return columnCount;
    }


    @Override
    public final void moveItem(int oldPosition, int newPosition) {
        if (newPosition < items.size()) {
            // The item is removed before it is inserted, so later indexes shift: with [A, B, C],
            // moveItem(0, 2) gives [B, C, A]; a newPosition at or past the size does nothing.
            items.add(newPosition, items.remove(oldPosition));
            notifyDataSetChanged();
        }
    }

    // BaseAdapter
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // A position outside the id map gets -1 instead of an exception.
        if (position < 0 || position >= itemIds.size()) {
            return -1;
        }
        return (int) itemIds.get(getItem(position));
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
