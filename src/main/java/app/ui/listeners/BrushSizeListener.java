/*
 * Applies brush-size seek bar drags to the paint screen: turns drawing on, records the size,
 * updates the current shape's stroke width and shows the number in the title.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.solmerel.signature.Activities.PaintActivity;

import app.photo.DrawingView;
import app.photo.PaintController;
import shapes.ShapeBuilder;

public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PaintActivity activity;

    public BrushSizeListener(PaintActivity paintActivity) {
        this.activity = paintActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ShapeBuilder currentShapeBuilder;
        // Programmatic progress changes are ignored, so setting the bar in code does not touch the
        // brush.
        if (fromUser) {
            PaintActivity paintActivity = this.activity;
            paintActivity.photoEditor.setDrawingEnabled(true);
            paintActivity.brushSize = seekBar.getProgress();
            PaintController controller = paintActivity.photoEditor;
            float fProgress = seekBar.getProgress();
            DrawingView drawingView = controller.drawingView;
            // With no drawing view or no shape in progress the stroke width is left alone, but
            // brushSize and the title still change; for example, dragging to 12 gives brushSize
            // 12, strokeWidth 12.0 and title "12".
            if (drawingView != null && (currentShapeBuilder = drawingView.getCurrentShapeBuilder()) != null) {
                currentShapeBuilder.strokeWidth = fProgress;
            }
            paintActivity.binding.titleText.setText(paintActivity.brushSize + "");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
