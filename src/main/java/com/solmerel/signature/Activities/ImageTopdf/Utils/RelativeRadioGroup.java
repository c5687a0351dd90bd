/*
 * Makes a RelativeLayout act as a radio group for its direct RadioButton children, so any layout
 * positions can be used while only one button stays checked. A hierarchy listener attaches a
 * shared check listener to each RadioButton as it is added; that listener unchecks the button
 * stored in checkedId and records the new one. addView does the same for buttons that are already
 * checked when inserted. Each change of checkedId goes through setCheckedId, which reads the
 * quality options of the registered listener and writes an image quality value into that
 * listener's activity.
 */
package com.solmerel.signature.Activities.ImageTopdf.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import ui.RadioChangeListener;

public class RelativeRadioGroup extends RelativeLayout {
    /**
     * Holds the view id of the checked button; -1 means no button is checked.
     */
    public int checkedId = -1;
    public CheckedChangeListener checkedChangeListener;
    /**
     * Re-entry guard: while it is true, check changes caused by this class's own setChecked calls
     * are ignored, so unchecking the old button does not fire another round of unchecking.
     */
    public boolean ignoreCheckChange = false;
    public final InternalCheckedChangeListener internalCheckedListener = new InternalCheckedChangeListener();
    public final ChildHierarchyListener hierarchyListener = new ChildHierarchyListener();

    public interface CheckedChangeListener {
    }

    public final class InternalCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Runs on every check change of a child button, including the uncheck of the previous one,
         * which the guard skips. The new button's id becomes checkedId only after the guard is
         * lowered again.
         */
        @Override public final void onCheckedChanged(CompoundButton categoryItemButtonView, boolean isChecked) {
            if (!ignoreCheckChange) {
                ignoreCheckChange = true;
                if (checkedId != -1) {
                    View previouslyCheckedView = findViewById(checkedId);
                    if (previouslyCheckedView != null && previouslyCheckedView instanceof RadioButton) {
                        ((RadioButton) previouslyCheckedView).setChecked(false);
                    }
                }
                ignoreCheckChange = false;
                setCheckedId(categoryItemButtonView.getId());
            }
        }
    }

    public final class ChildHierarchyListener implements OnHierarchyChangeListener {
        public OnHierarchyChangeListener userHierarchyListener;
        @Override public final void onChildViewAdded(View parentView, View childView) {
            if (parentView == RelativeRadioGroup.this && childView instanceof RadioButton) {
                // Gives id-less buttons a generated id, because checkedId and findViewById need a
                // real id to find the button again.
                if (childView.getId() == View.NO_ID) {
                    childView.setId(View.generateViewId());
                }
                ((RadioButton) childView).setOnCheckedChangeListener(internalCheckedListener);
            }
            if (userHierarchyListener != null) {
                userHierarchyListener.onChildViewAdded(parentView, childView);
            }
        }
        @Override public final void onChildViewRemoved(View parentView, View childView) {
            // Detaches the shared listener so a removed button no longer changes this group's
            // selection.
            if (parentView == RelativeRadioGroup.this && childView instanceof RadioButton) {
                ((RadioButton) childView).setOnCheckedChangeListener(null);
            }
            if (userHierarchyListener != null) {
                userHierarchyListener.onChildViewRemoved(parentView, childView);
            }
        }
    }

    public RelativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the superclass directly because this class's own setOnHierarchyChangeListener only
        // stores a secondary listener, which the internal one forwards events to.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * Reports itself to accessibility services as a RadioGroup.
     */
    @Override public CharSequence getAccessibilityClassName() {
        return RadioGroup.class.getName();
    }

    /**
     * @return the id of the checked radio button, or -1 if none is checked.
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // If a checked button was recorded while the layout was inflating, it is checked again
        // with the guard raised and the listener is notified once the children exist.
        if (checkedId != -1) {
            ignoreCheckChange = true;
            View categoryView = findViewById(checkedId);
            if (categoryView != null && categoryView instanceof RadioButton) {
                ((RadioButton) categoryView).setChecked(true);
            }
            ignoreCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    // Maps the checked quality option of the listener to the activity's image quality.
    public void setCheckedId(int id) {
        // Sets the selection without touching any button; callers handle the unchecking
        // themselves.
        checkedId = id;
        if (checkedChangeListener != null)
        {
            // The registered listener must be a RadioChangeListener, or this cast throws.
            RadioChangeListener listener = (RadioChangeListener) checkedChangeListener;
            // The first checked option in this order wins, so with only the third option checked
            // the quality becomes 0.75f. If none is checked, the previous quality is kept.
            if (listener.firstImages.isChecked())
                listener.activity.imageQuality = 0.65f;
            else if (listener.secondImages.isChecked())
                listener.activity.imageQuality = 0.85f;
            else if (listener.thirdImages.isChecked())
                listener.activity.imageQuality = 0.75f;
            else if (listener.fourImages.isChecked())
                listener.activity.imageQuality = 0.9f;
        }
    }

    /**
     * <p>Sets the {@link CheckedChangeListener} whose options are read
     * whenever the checked radio button in this group changes.</p>
     *
     * @param listener The listener to use
     * @see #setCheckedId(int)
     */
    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Keeps the internal listener installed and forwards events to the caller's listener
        // instead.
        hierarchyListener.userHierarchyListener = listener;
    }

    @Override public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton)child;
            // A button inserted already checked takes over the selection, so the earlier checked
            // button is cleared before the view is attached.
            if (button.isChecked()) {
                ignoreCheckChange = true;
                if (checkedId != -1) {
                    View previouslyCheckedView = findViewById(checkedId);
                    if (previouslyCheckedView != null && previouslyCheckedView instanceof RadioButton) {
                        ((RadioButton) previouslyCheckedView).setChecked(false);
                    }
                }
                ignoreCheckChange = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    @Override public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without parameters fill the group in both directions.
        return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override public final android.widget.RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RelativeLayout.LayoutParams(getContext(), attrs);
    }

    @Override public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only RelativeLayout parameters are accepted.
        return p instanceof RelativeLayout.LayoutParams;
    }
}
