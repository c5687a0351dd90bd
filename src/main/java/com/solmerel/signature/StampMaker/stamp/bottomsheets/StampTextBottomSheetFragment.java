/*
 * Builds, in code, a bottom sheet with a text field and an OK button that edits the text of one
 * StampText in the activity's stamp view. The stamp is looked up by index each time through
 * target(), so the sheet never holds the stamp itself. If the index does not resolve to a
 * StampText, OK takes the view model's selected text instead, centres it, appends it to the drawn
 * stamps and selects it. An empty input changes nothing, and OK always closes the sheet.
 */
package com.solmerel.signature.StampMaker.stamp.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampText;
import com.stamp.maker.creator.stamp.Stamp;

/**
 * Edits the text of a stamp's text element (the one at index in the stamp view).
 */
public class StampTextBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Position in stampView.getStampsToDraw(). When it is out of range or points to a non-text
     * stamp, OK adds a new text instead of editing one.
     */
    public final int index;
    public final StampMakerActivity activity;
    public EditText input;

    public StampTextBottomSheetFragment(int index, StampMakerActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px on each side.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        input = new EditText(inflater.getContext());
        input.setId(com.solmerel.signature.R.id.sign_text_input);
        // The field is prefilled only when the index resolves to an existing text.
        StampText text = target();
        if (text != null) {
            input.setText(text.getText());
        }
        content.addView(input);
        Button done = new Button(inflater.getContext());
        done.setText(android.R.string.ok);
        done.setId(com.solmerel.signature.R.id.sign_text_add);
        done.setOnClickListener(v -> {
            StampText t = target();
            String value = input.getText().toString();
            if (t == null && !value.isEmpty()) {
                // A new text (showTextEditor put it in the view model) goes to the middle of the stamp.
                t = activity.getStampViewModel().selectedText.getValue();
                if (t != null) {
                    t.setPosition(new android.graphics.PointF(activity.stampView.getWidth() / 2f, activity.stampView.getHeight() / 2f));
                    activity.stampView.getStampsToDraw().add(t);
                    // The text was just appended, so size minus one is its index; for example,
                    // three stamps give index 2.
                    activity.stampView.selectedStampIndex = activity.stampView.getStampsToDraw().size() - 1;
                    activity.stampView.selectedStamp = t;
                    if (activity.stampView.onStampSelectedListener != null) {
                        activity.stampView.onStampSelectedListener.onStampSelected();
                    }
                }
            }
            // An empty value skips the edit, and the sheet still dismisses below.
            if (t != null && !value.isEmpty()) {
                t.setText(value);
                // Re-measures the text after the change, so the redraw uses the new size.
                StampText.Companion.updateLayout(t);
                activity.stampView.invalidate();
            }
            dismiss();
        });
        content.addView(done);
        return content;
    }

    private StampText target() {
        // Checks against the current list on each call, not the list as it was when the sheet was
        // made.
        if (index < 0 || index >= activity.stampView.getStampsToDraw().size()) {
            return null;
        }
        Stamp stamp = activity.stampView.getStampsToDraw().get(index);
        return stamp instanceof StampText ? (StampText) stamp : null;
    }
}
