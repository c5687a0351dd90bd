/*
 * Applies eraser-size seek bar drags to the paint screen and, when a drag ends, switches the
 * drawing view into erasing.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.solmerel.signature.Activities.PaintActivity;

import app.photo.DrawingView;
import app.photo.PaintController;

public final class EraserSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PaintActivity activity;

    public EraserSizeListener(PaintActivity paintActivity) {
        this.activity = paintActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; for example, dragging to 30 stores eraserSize 30, passes 30.0f to
        // the view and shows "30".
        if (fromUser) {
            int iProgress = seekBar.getProgress();
            PaintActivity paintActivity = this.activity;
            paintActivity.eraserSize = iProgress;
            PaintController controller = paintActivity.photoEditor;
            float fProgress = seekBar.getProgress();
            DrawingView drawingView = controller.drawingView;
            // Without a drawing view only the stored size and the title change.
            if (drawingView != null) {
                drawingView.setEraserSize(fProgress);
            }
            paintActivity.binding.titleText.setText(paintActivity.eraserSize + "");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        PaintActivity paintActivity = this.activity;
        // The controller call comes first, so the two direct field writes below are what the view
        // is left with: erasing on and its drawing flag true.
        paintActivity.photoEditor.setDrawingEnabled(false);
        DrawingView drawingView = paintActivity.photoEditor.drawingView;
        if (drawingView != null) {
            drawingView.erasing = true;
            drawingView.drawingEnabled = true;
        }
    }
}
