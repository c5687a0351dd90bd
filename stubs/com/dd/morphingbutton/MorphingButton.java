// Stand-in for com.dd.morphingbutton.MorphingButton (dmytrodanylyk android-morphing-button, not served
// here): the app only uses it as a button type, so a plain Button.
package com.dd.morphingbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MorphingButton extends AppCompatButton {
    public MorphingButton(Context context) {
        this(context, null);
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
