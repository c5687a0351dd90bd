/*
 * A bottom sheet, built in code, with one seek bar setting the outline width of the stamp maker's
 * selected text. Each change writes the width into the text, posts the text back to the view model
 * so observers refresh, and redraws stampView.
 */
package app.signature2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampText;

/**
 * Outline width (0-20 px) of the stamp maker's selected text.
 */
public class TextStrokeDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StampMakerActivity activity = (StampMakerActivity) requireActivity();
        LinearLayout content = new LinearLayout(inflater.getContext());
        // 16 dp converted to pixels: at density 2.0 the padding is 32 px on every side.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        SeekBar width = new SeekBar(inflater.getContext());
        width.setMax(20);
        StampText current = activity.getStampViewModel().selectedText.getValue();
        // With no text selected the bar starts at 0, and moving it edits nothing.
        if (current != null) {
            // The float width is rounded to the nearest step: 3.6 shows as 4.
            width.setProgress(Math.round(current.getStrokeWidth()));
        }
        width.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                StampText text = activity.getStampViewModel().selectedText.getValue();
                if (text != null) {
                    // Each integer step is one pixel of outline width.
                    text.setStrokeWidth((float) progress);
                    // Setting the same object again still notifies selectedText's observers, such
                    // as the text settings sheet.
                    activity.getStampViewModel().selectedText.setValue(text);
                    // The stamp view is redrawn by hand because changing the text object does not
                    // repaint it.
                    activity.stampView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(width, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return content;
    }
}
