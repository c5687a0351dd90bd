/*
 * Keeps the menu as a list of Item records and builds one vertical cell per item inside a single
 * horizontal row. addItem only records an item; nothing is shown until refresh() runs.
 * setItemSelected calls refresh, so every selection change rebuilds every cell. A tap marks the
 * item, rebuilds the row, then passes the item and its position to callback.
 */
package com.solmerel.signature.HorizantalScrollViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of menu items (text, optionally with an icon), one of which is
 * selected; a tap selects the item and tells the listener.
 */
public class HorizontalScrollMenuView extends HorizontalScrollView {

    /** One entry of the menu. */
    public static class Item {
        public final String text;
        /**
         * Drawable resource id; 0, or showIcon set to false, leaves the cell with text only.
         */
        public final int icon;
        public final boolean showIcon;
        public boolean selected;

        public Item(String text, int icon, boolean selected, boolean showIcon) {
            this.text = text;
            this.icon = icon;
            this.selected = selected;
            this.showIcon = showIcon;
        }
    }

    /** Told which item was tapped. */
    public interface ClickListener {
        void onHSMenuClick(Item item, int position);
    }

    /**
     * The only direct child, since a HorizontalScrollView takes just one; all cells go in it.
     */
    private final LinearLayout row;
    private final List<Item> items = new ArrayList<>();
    /** The listener set by setOnHSMenuClickListener (TabClickListener reads it). */
    public ClickListener callback;

    public HorizontalScrollMenuView(Context context) {
        this(context, null);
    }

    public HorizontalScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void addItem(String text, int icon, boolean selected, boolean showIcon) {
        // Several items may be added with selected true; they all show bold until setItemSelected
        // picks one.
        items.add(new Item(text, icon, selected, showIcon));
    }

    public void addItem(String text, boolean selected) {
        items.add(new Item(text, 0, selected, false));
    }

    public void setOnHSMenuClickListener(ClickListener listener) {
        this.callback = listener;
    }

    public void setItemSelected(int position) {
        for (int i = 0; i < items.size(); i++) {
            // Exactly one item stays selected for an in-range position; an out-of-range one, such
            // as -1, clears them all.
            items.get(i).selected = i == position;
        }
        refresh();
    }

    /** Rebuilds the row from the items. */
    public void refresh() {
        row.removeAllViews();
        // 8 dp in pixels: at density 2.75 this is round(22.0) = 22.
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(pad, pad, pad, pad);
            if (item.showIcon && item.icon != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(item.icon);
                cell.addView(icon);
            }
            TextView label = new TextView(getContext());
            label.setText(item.text);
            label.setTypeface(null, item.selected ? Typeface.BOLD : Typeface.NORMAL);
            cell.addView(label);
            cell.setSelected(item.selected);
            // The loop index is copied for the lambda, so each cell reports its own position.
            int position = i;
            cell.setOnClickListener(v -> {
                setItemSelected(position);
                if (callback != null) {
                    // Read after setItemSelected, so the item handed over already has selected
                    // set.
                    callback.onHSMenuClick(items.get(position), position);
                }
            });
            row.addView(cell);
        }
    }
}
