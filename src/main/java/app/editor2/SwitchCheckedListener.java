/*
 * Writes the lock switch's state into the view model's stampsLocked LiveData on every toggle:
 * checked stores true, unchecked false, and observers of that value react.
 */
package app.editor2;

import android.widget.CompoundButton;

import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;

/**
 * The templates sheet's lock switch: whether the stamp elements stay locked.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final StampMakerActivity activity;

    public SwitchCheckedListener(int kind, StampMakerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getStampViewModel().stampsLocked.setValue(isChecked);
    }
}
