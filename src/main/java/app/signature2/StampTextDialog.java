package app.signature2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.solmerel.signature.R;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;

import app.conversion.ClickDispatcher;

/**
 * Text input of the stamp maker. Ok hands the text to ClickDispatcher's default branch, which adds
 * a new StampText (stampIndex < 0 or past the end) or sets the text of the stamp at stampIndex.
 */
public class StampTextDialog extends Dialog {
    public final StampMakerActivity stampMakerActivity;
    public final int stampIndex;
    public EditText textInput;

    public StampTextDialog(StampMakerActivity stampMakerActivity, int stampIndex) {
        super(stampMakerActivity, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert);
        this.stampMakerActivity = stampMakerActivity;
        this.stampIndex = stampIndex;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_stamp);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        textInput = findViewById(R.id.edt_name);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView ok = findViewById(R.id.tv_ok);
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(new ClickDispatcher(23, this));
    }
}
