/*
 * Draws a background drawable with text over it, both under the sticker's matrix, and takes the
 * sticker's size from the drawable. resizeText shrinks the font until the wrapped text fits
 * textRect, then stores the StaticLayout that draw centres vertically. Text that still overflows
 * at the minimum size is cut and ends with an ellipsis, which rewrites the text field.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;

public final class TextSticker extends Sticker {
    public final TextPaint textPaint;
    public final Rect textRect;
    public final float lineSpacingMultiplier = 1.0f;
    public final float minTextSize,textSize;
    public android.text.StaticLayout staticLayout;
    public android.text.Layout.Alignment alignment;
    public String text;

    public final Rect drawableRect;
    public Drawable drawable = null;

    public TextSticker(ScanSignActivity context) {
        // Both rects start at the drawable's intrinsic size, so by default the text wraps within
        // the whole drawable.
        drawable = androidx.core.content.ContextCompat.getDrawable(context, 2131232000);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        drawableRect = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textRect = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Sizes are given in sp and scaled to pixels: at scaledDensity 2 the text starts at 64 px
        // and can shrink to 12 px.
        minTextSize = 6 * context.getResources().getDisplayMetrics().scaledDensity;
        textSize = 32 * context.getResources().getDisplayMetrics().scaledDensity;
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(textSize);
    }

    @Override
    public void draw(Canvas canvas) {
        Matrix matrix = this.matrix;
        canvas.save();
        canvas.concat(matrix);

        if (drawable != null) {
            drawable.setBounds(this.drawableRect);
            drawable.draw(canvas);
        }

        canvas.restore();
        canvas.save();
        canvas.concat(matrix);

        // staticLayout is only built by resizeText, so resizeText must run before the first draw.
        // Halves use integer division: a height of 200 with a layout of 81 gives a shift of 100 -
        // 40 = 60.
        if (textRect.width() == drawable.getIntrinsicWidth()) {
            canvas.translate(0, drawable.getIntrinsicHeight() / 2 - staticLayout.getHeight() / 2);
        } else {
            canvas.translate(textRect.left, textRect.top + textRect.height() / 2 - staticLayout.getHeight() / 2);
        }
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void resizeText() {
        final int textHeight = textRect.height();
        final float textSize = this.textSize;
        final int textWidth = textRect.width();
        final String text = this.text;
        // Returns with nothing to fit and leaves the previous staticLayout in place.
        if (text == null || text.length() <= 0 || textHeight <= 0 || textWidth <= 0 || textSize <= 0) {
            return;
        }
        var textSize1 = textSize;
        final TextPaint textPaint = this.textPaint;
        textPaint.setTextSize(textSize1);

        android.text.StaticLayout staticLayout1 = new android.text.StaticLayout(text, textPaint, textWidth, android.text.Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0.0f, true);

        int actualTextHeight = staticLayout1.getHeight();
        float minTextSize1 = minTextSize;

        // Steps down 2 px per pass and clamps at minTextSize, so going from 64 px to a 12 px floor
        // tries at most 26 smaller sizes.
        while ((actualTextHeight > textHeight) && (textSize1 > minTextSize1)) {
            textSize1 = Math.max(textSize1 - 2.0f, minTextSize1);
            textPaint.setTextSize(textSize1);
            staticLayout1 = new android.text.StaticLayout(text, textPaint, textWidth, android.text.Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0.0f, true);
            actualTextHeight = staticLayout1.getHeight();
        }

        // Still too tall at the floor: a layout without font padding finds the line above the one
        // crossing the box's bottom edge, and that line becomes the last one shown.
        if ((textSize1 == minTextSize1) && (actualTextHeight > textHeight)) {
            final TextPaint textPaint1 = new TextPaint(textPaint);
            textPaint1.setTextSize(textSize1);
            final android.text.StaticLayout staticLayout = new android.text.StaticLayout(text, textPaint1, textWidth, android.text.Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0.0f, false);

            if (staticLayout.getLineCount() > 0) {
                //查找能完整放进盒子的最后一行
                int lastFullyVisibleLine = staticLayout.getLineForVertical(textHeight) - 1;
                if (lastFullyVisibleLine >= 0) {
                    final int startOffset = staticLayout.getLineStart(lastFullyVisibleLine);
                    int endOffset = staticLayout.getLineEnd(lastFullyVisibleLine);
                    var lineWidth = staticLayout.getLineWidth(lastFullyVisibleLine);
                    final float ellipsisWidth = textPaint1.measureText("…");

                    // Drops characters from the end of that line until the line plus the ellipsis
                    // fits the box width. Later lines are discarded and this.text is replaced, so
                    // the full text is lost.
                    while ((textWidth < (lineWidth + ellipsisWidth))) {
                        lineWidth = textPaint1.measureText(text.subSequence(startOffset, --endOffset + 1).toString());
                    }
                    this.text = text.subSequence(0, endOffset) + "…";
                }
            }
        }

        textPaint.setTextSize(textSize1);
        // The final layout uses the configured alignment; the measuring layouts used ALIGN_NORMAL,
        // which leaves their height unchanged.
        staticLayout = new android.text.StaticLayout(this.text, textPaint, textRect.width(), alignment, lineSpacingMultiplier, 0.0f, true);
    }
}
