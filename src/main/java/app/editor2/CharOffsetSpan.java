package app.editor2;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Moves the characters it covers up or down by offset pixels (a wave when each character gets
 * its own offset).
 */
public final class CharOffsetSpan extends MetricAffectingSpan {
    public final float offset;

    public CharOffsetSpan(float offset) {
        this.offset = offset;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift += (int) offset;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += (int) offset;
    }
}
