/*
 * Click handler for one font row: it marks its position as selected and forwards the position and
 * asset path to the adapter's listener.
 */
package com.solmerel.signature.Fontpickerview;

import android.view.View;

public final class FontItemClickListener implements View.OnClickListener {
    public final FontAdapter.FontViewHolder holder;
    public final int position;

    public FontItemClickListener(FontAdapter.FontViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Rows are redrawn only when the selection changes; the listener is still called on every
        // click, repeated clicks included.
        if (this.holder.adapter.selectedPosition != this.position) {
            this.holder.adapter.selectedPosition = this.position;
            this.holder.adapter.notifyDataSetChanged();
        }
        // Notify the listener if it is not null.
        FontSelectionHandler listener = holder.adapter.listener;
        if (listener != null) {
            listener.selectFont(this.position, (String) holder.adapter.fontPaths.get(this.position));
        }
    }

}
