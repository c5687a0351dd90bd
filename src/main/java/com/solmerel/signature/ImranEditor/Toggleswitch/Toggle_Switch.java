/*
 * Restyles the toggles whenever one is selected. Every child first gets the unselected background
 * and text color, then the chosen child gets the selected ones. The separators on both sides of
 * the chosen child are hidden. The base class reports selections through onToggleSelected, and the
 * chosen index is kept for getCheckedTogglePosition.
 */
package com.solmerel.signature.ImranEditor.Toggleswitch;



import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solmerel.signature.R;

/**
 * Toggle switch that tracks the checked toggle and hides the separators next to it.
 */
public class Toggle_Switch extends ToggleSwitchBase {

    public int checkedTogglePosition;

    public Toggle_Switch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void setSeparatorVisibility(int selectedPosition) {
        // Stops before the last child, so the last child's separator is never changed here.
        // Example: selecting 2 hides the separators of children 1 and 2 and shows all others.
        for (int i = 0; i < getToggleSwitchesContainer().getChildCount() - 1; i++) {
            View clmToggle = (View) getToggleSwitchesContainer().getChildAt(i);
            TextView lblToggleText = clmToggle.findViewById(R.id.toggle_text);
            View view = clmToggle.findViewById(R.id.clm_toggle_switch_view);
            if (i == selectedPosition || i == selectedPosition - 1) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onToggleSelected(int toggleID) {
        // The toggle ID is used directly as the child index.
        setCheckedTogglePosition(toggleID);
    }

    public int getCheckedTogglePosition() {
        return checkedTogglePosition;
    }

    public void setCheckedTogglePosition(int index) {
        // The reset pass comes first, so the previously selected toggle loses its selected look
        // before the new one gets it.
        for (int i = 0; i < toggleSwitchesContainer.getChildCount(); i++) {
            View clmToggle = toggleSwitchesContainer.getChildAt(i);
            ToggleViewHolder toggleHolder = new ToggleViewHolder(5);
            toggleHolder.itemView = clmToggle;
            toggleHolder.titleView = clmToggle.findViewById(R.id.toggle_text);
            toggleHolder.separatorView = clmToggle.findViewById(R.id.clm_toggle_switch_view);
            applyToggleState(toggleHolder, unselectedBackground, unselectedTextColor);
        }
        // index must be a valid child position of the container.
        View clmToggle = toggleSwitchesContainer.getChildAt(index);
        ToggleViewHolder toggleHolder = new ToggleViewHolder(5);
        toggleHolder.itemView = clmToggle;
        toggleHolder.titleView = clmToggle.findViewById(R.id.toggle_text);
        toggleHolder.separatorView = clmToggle.findViewById(R.id.clm_toggle_switch_view);
        applyToggleState(toggleHolder, selectedBackground, selectedTextColor);
        setSeparatorVisibility(index);
        // The position is stored only after all styling is done.
        checkedTogglePosition = index;
    }

}
