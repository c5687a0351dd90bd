/*
 * Shows an array of colours as round swatches in a RecyclerView and keeps one position selected,
 * drawn with a dark grey ring. Each bind builds a new oval drawable for its position. A tap moves
 * the selection, rebinds the old and new positions so the ring follows the tap, then passes the
 * tapped colour to the listener.
 */
package com.solmerel.signature.ColorPicker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of colour swatches (e.g. the recent colours); a tap selects one and tells the listener.
 */
public class ColorGridAdapter extends RecyclerView.Adapter<ColorGridAdapter.SwatchHolder> {

    /** Told which colour was tapped. */
    public interface ColorGridListener {
        void onColorSelected(int color);
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View itemView) {
            super(itemView);
        }
    }

    public final ColorGridListener listener;
    public final int[] colors;
    public int selectedPosition;

    public ColorGridAdapter(ColorGridListener listener, int[] colors, int selectedPosition) {
        this.listener = listener;
        this.colors = colors;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        // Swatches are 36dp squares: at density 2 that is 72px, with 12px (size / 6) margins on
        // every side.
        int size = Math.round(36 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        view.setLayoutParams(params);
        return new SwatchHolder(view);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(colors[position]);
        // Unselected positions get a drawable without a stroke, so a recycled view never keeps an
        // old ring.
        if (position == selectedPosition) {
            swatch.setStroke(4, Color.DKGRAY);
        }
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, since items may have moved;
            // NO_POSITION means the view is no longer bound, so the tap is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            int old = selectedPosition;
            selectedPosition = pos;
            // Both positions are rebound, the old to lose its ring and the new to gain it.
            notifyItemChanged(old);
            notifyItemChanged(pos);
            listener.onColorSelected(colors[pos]);
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
