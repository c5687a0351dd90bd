/*
 * A bottom sheet, built in code, showing the stamp maker's selected text with a 0-20 outline-width
 * slider below it. Two observers on the view model's selectedText, tied to the sheet's view
 * lifecycle, keep the slider and the preview in step with the selection, while slider moves write
 * the width back into the text and redraw stampView.
 */
package app.stamp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.slider.Slider;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampText;

import app.callbacks2.ActivityUpdateHandler;

/**
 * Text settings sheet of the stamp maker: a preview of the selected text and its outline width.
 * Both follow the view model's selectedText (ActivityUpdateHandler kind 8 sets the slider, any kind
 * above 8 sets previewTextView).
 */
public class StampTextSheet extends BottomSheetDialogFragment {
    public TextView previewTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sheet must be hosted by StampMakerActivity; any other host makes this cast throw.
        StampMakerActivity activity = (StampMakerActivity) requireActivity();
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        previewTextView = new TextView(inflater.getContext());
        previewTextView.setTextSize(20f);
        content.addView(previewTextView);
        Slider strokeSlider = new Slider(inflater.getContext());
        strokeSlider.setValueFrom(0f);
        strokeSlider.setValueTo(20f);
        strokeSlider.addOnChangeListener((slider, value, fromUser) -> {
            StampText text = activity.getStampViewModel().selectedText.getValue();
            // Only user moves write back; a slider value set by the observer has fromUser false,
            // so it does not feed back into the text.
            if (fromUser && text != null) {
                text.setStrokeWidth(value);
                activity.stampView.invalidate();
            }
        });
        content.addView(strokeSlider);
        // getViewLifecycleOwner ties both observers to this sheet's view, so they are removed when
        // the view is destroyed.
        activity.getStampViewModel().selectedText.observe(getViewLifecycleOwner(),
                new StampMakerActivity.FunctionObserver(new ActivityUpdateHandler(8, strokeSlider)));
        activity.getStampViewModel().selectedText.observe(getViewLifecycleOwner(),
                new StampMakerActivity.FunctionObserver(new ActivityUpdateHandler(9, this)));
        return content;
    }
}
