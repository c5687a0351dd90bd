/*
 * A bottom sheet with a 0-100 seek bar for the selected stamp text's letter spacing, where
 * progress p stands for p/100 em. On every change it writes the new spacing into the text,
 * rebuilds its layout, posts the text back to the view model and redraws stampView.
 */
package app.signature2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solmerel.signature.R;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampText;

import app.conversion.ClickDispatcher;

/**
 * Letter spacing (0-1 em, StampText.setSpacing clamps it) of the stamp maker's selected text.
 * Done closes the sheet through ClickDispatcher kind 22.
 */
public class TextSpacingDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sheet must be hosted by StampMakerActivity; any other host makes this cast throw.
        StampMakerActivity activity = (StampMakerActivity) requireActivity();
        View content = inflater.inflate(R.layout.new_spacing_layout, container, false);
        SeekBar spacing = content.findViewById(R.id.sp_width);
        spacing.setMax(100);
        StampText current = activity.getStampViewModel().selectedText.getValue();
        // With no text selected the bar starts at 0, and moving it changes nothing.
        if (current != null) {
            // A spacing of 0.25 em gives progress 25; rounding keeps values such as 0.254 at 25.
            spacing.setProgress(Math.round(current.getSpacing() * 100));
        }
        spacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                StampText text = activity.getStampViewModel().selectedText.getValue();
                if (text != null) {
                    // Progress 37 becomes a spacing of 0.37f.
                    text.setSpacing(progress / 100f);
                    // Called after setSpacing so the layout is rebuilt with the new value.
                    StampText.updateLayout(text);
                    // Setting the same object again still notifies every selectedText observer, so
                    // other views showing the text refresh.
                    activity.getStampViewModel().selectedText.setValue(text);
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
        content.findViewById(R.id.doneBtn).setOnClickListener(new ClickDispatcher(22, this));
        return content;
    }
}
