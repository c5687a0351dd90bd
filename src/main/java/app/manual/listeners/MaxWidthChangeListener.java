package app.manual.listeners;

import android.widget.SeekBar;

import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

import app.common.AppSettings;
import brushconfig.Brush;
import kotlin.jvm.internal.Ref;

/**
 * Eraser sheet of the hand-drawn signature: the eraser width (0-100) is stored and applied to the eraser
 * being set up, which becomes the pen.
 */
public final class MaxWidthChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ManualActivity activity;
    public final Ref.ObjectRef eraserRef;

    public MaxWidthChangeListener(ManualActivity activity, Ref.ObjectRef eraserRef) {
        this.activity = activity;
        this.eraserRef = eraserRef;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppSettings.maxWidth = progress;
        Brush eraser = (Brush) eraserRef.element;
        if (eraser != null) {
            eraser.setWidth(Math.max(0.1f, progress / 100f));
            activity.getRasm_Context().setBrush(eraser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
