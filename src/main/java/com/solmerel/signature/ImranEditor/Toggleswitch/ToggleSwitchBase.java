/*
 * Gives subclasses a horizontal container for toggle views and routes a tap on any of them to
 * onToggleSelected with its position. Subclasses decide how selection looks, using
 * applyToggleState and the four colour fields.
 */
package com.solmerel.signature.ImranEditor.Toggleswitch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of toggles (the child views of toggleSwitchesContainer), one of which is selected; a tap
 * on a toggle selects it through onToggleSelected.
 */
public abstract class ToggleSwitchBase extends LinearLayout {
    public final LinearLayout toggleSwitchesContainer;
    /**
     * These are defaults until a subclass or caller sets them.
     */
    public int selectedBackground = Color.DKGRAY;
    public int unselectedBackground = Color.TRANSPARENT;
    public int selectedTextColor = Color.WHITE;
    public int unselectedTextColor = Color.DKGRAY;

    public ToggleSwitchBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        toggleSwitchesContainer = new LinearLayout(context);
        toggleSwitchesContainer.setOrientation(HORIZONTAL);
        addView(toggleSwitchesContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getToggleSwitchesContainer() {
        return toggleSwitchesContainer;
    }

    /** Adds a toggle view; tapping it selects its position. */
    public void addToggle(View toggle) {
        // Position is the child count before adding, so the first toggle is 0; it matches the
        // child index only while toggles are added this way and none are removed.
        int position = toggleSwitchesContainer.getChildCount();
        toggle.setOnClickListener(v -> onToggleSelected(position));
        toggleSwitchesContainer.addView(toggle);
    }

    /**
     * Either view of the holder may be null and is then left alone.
     */
    public void applyToggleState(ToggleViewHolder holder, int background, int textColor) {
        if (holder.itemView != null) {
            holder.itemView.setBackgroundColor(background);
        }
        if (holder.titleView != null) {
            holder.titleView.setTextColor(textColor);
        }
    }

    public abstract void onToggleSelected(int toggleID);
}
