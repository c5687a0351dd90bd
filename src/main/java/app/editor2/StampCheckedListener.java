package app.editor2;

import android.widget.CompoundButton;

import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampText;

/**
 * Switches of the stamp maker. Kind 1 turns the selected rounded text to curve along the bottom of
 * its circle; any other kind locks or unlocks the stamp elements.
 */
public final class StampCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final StampMakerActivity activity;

    public StampCheckedListener(int kind, StampMakerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 1) {
            StampText text = activity.getStampViewModel().selectedText.getValue();
            if (text != null) {
                text.setBottomCurve(isChecked);
                activity.getStampViewModel().selectedText.setValue(text);
            }
            activity.stampView.invalidate();
        } else {
            activity.getStampViewModel().stampsLocked.setValue(isChecked);
        }
    }
}
