/*
 * Holds one HorizontalScrollMenuView in a final field so it cannot be reassigned.
 */
package com.solmerel.signature.HorizantalScrollViews;

public final class HorizontalScrollMenuViewHolder {

    public final HorizontalScrollMenuView menuView;

    public HorizontalScrollMenuViewHolder(HorizontalScrollMenuView view) {
        this.menuView = view;
    }

}
