// Stand-in for co.ceryle.radiorealbutton.RadioRealButton (ceryle RadioRealButton, not served here):
// one selectable button of a RadioRealButtonGroup. Only the members the app calls.
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RadioRealButton extends AppCompatButton {
    public RadioRealButton(Context context) {
        this(context, null);
    }

    public RadioRealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
