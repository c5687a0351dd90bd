// Stand-in for co.ceryle.radiorealbutton.RadioRealButtonGroup (ceryle RadioRealButton, not served here):
// a horizontal group of RadioRealButton children of which one is selected; reports clicks with the
// button's position. Only the members the app calls.
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RadioRealButtonGroup extends LinearLayout {

    public interface OnClickedButtonListener {
        void onClickedButton(RadioRealButton button, int position);
    }

    private OnClickedButtonListener listener;
    private int position = -1;

    public RadioRealButtonGroup(Context context) {
        this(context, null);
    }

    public RadioRealButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RadioRealButton) {
            child.setOnClickListener(v -> {
                int index = buttonIndex((RadioRealButton) v);
                setPosition(index);
                if (listener != null) {
                    listener.onClickedButton((RadioRealButton) v, index);
                }
            });
        }
    }

    private int buttonIndex(RadioRealButton button) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == button) {
                return index;
            }
            if (child instanceof RadioRealButton) {
                index++;
            }
        }
        return -1;
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.listener = listener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioRealButton) {
                child.setSelected(index == position);
                index++;
            }
        }
    }
}
