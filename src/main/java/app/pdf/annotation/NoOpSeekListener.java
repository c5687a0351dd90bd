package app.pdf.annotation;

import android.widget.SeekBar;

/**
 * A seek-bar listener that reads the progress on release but does nothing with it.
 */
public final class NoOpSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The progress is read and discarded, so releasing the bar changes nothing.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getProgress();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }
}
