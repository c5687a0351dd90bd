/*
 * Sets the selected sticker's absolute rotation from the wheel. It reads the sticker's present
 * angle out of its matrix and rotates by the difference. Locked or missing stickers are left
 * alone.
 */
package app.autosign.listeners;

import android.graphics.Matrix;
import android.widget.SeekBar;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

import app.sticker.Sticker;

/**
 * Rotation wheel of the typed-signature screen: the progress is the current sticker's angle in
 * degrees, about its centre.
 */
public final class RotationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AutoSignActivity activity;
    private int lastProgress = -1;

    public RotationSeekListener(AutoSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker = activity.stickerView.getCurrentSticker();
        if (sticker == null || sticker.locked) {
            return;
        }
        if (lastProgress < 0) {
            lastProgress = 0;
        }
        // The sticker's own centre is mapped through its matrix into view coordinates, so the turn
        // keeps the sticker in place on screen.
        float[] center = {sticker.getWidth() / 2f, sticker.getHeight2() / 2f};
        sticker.matrix.mapPoints(center);
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        // atan2 of the skew and scale terms gives the present angle in degrees; at 30 degrees with
        // progress 45, the sticker turns by 15.
        float angle = (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
        sticker.matrix.postRotate(progress - angle, center[0], center[1]);
        lastProgress = progress;
        activity.stickerView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
