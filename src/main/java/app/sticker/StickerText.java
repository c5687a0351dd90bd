/*
 * A text sticker drawn as a background drawable with text on top, laid out either as StaticLayouts
 * or along an arc. setText sizes a transparent rectangular background from the text and resets
 * drawBounds and textBounds to it. updateLayout then shrinks the text size until it fits
 * textBounds and rebuilds the fill and stroke layouts, which draw needs to be non-null. The style
 * setters keep the two paints in step, and the stroke is drawn beneath the fill when its width is
 * positive.
 */
package app.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.solmerel.signature.R;

import emboss.EmbossSettings;

public final class StickerText extends Sticker {
    public TextPaint fillPaint;
    public TextPaint strokePaint;
    public StaticLayout layout;
    public StaticLayout strokeLayout;
    public TextBackgroundDrawable background;
    /**
     * Start angle and sweep, in degrees, of the arc used when textOnPath is set; Path.addArc
     * measures clockwise from the positive x axis.
     */
    public float arcStart = 200, arcSweep = 120;
    public boolean underline,
            strikeThrough,
            bold,
            italic;
    public String text;
    public boolean textOnPath;
    public int alpha = 255;
    /**
     * drawBounds places the background; textBounds gives the width the text wraps to and the box
     * it is centered in.
     */
    public final Rect drawBounds, textBounds;
    public Layout.Alignment alignment;
    public Drawable baseDrawable;
    public final float minTextSize;
    public final int defaultStyle;
    public final float maxTextSize;
    public final Context context;
    public final float lineSpacing = 1.0f;
    public ShadowStyle shadow = new ShadowStyle();
    public final EmbossSettings emboss = new EmbossSettings();

    public StickerText(final Context context) {
        this.defaultStyle = Typeface.BOLD;
        this.shadow.color = 0xff000000;
        this.shadow.offsetX = 0;
        this.shadow.offsetY = 0;
        this.shadow.blurRadius = 0;
        this.emboss.direction = new float[]{1f,5f,1f};
        this.emboss.blurRadius = 7.2f;
        this.context = context;
        this.baseDrawable = ContextCompat.getDrawable(context,
                R.drawable.ic_text_sample_background);
        this.fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Both bounds start at the sample drawable's intrinsic size until setText installs a
        // background.
        this.drawBounds = new Rect(0, 0,
                baseDrawable.getIntrinsicWidth(),
                baseDrawable.getIntrinsicHeight());
        this.textBounds = new Rect(0, 0,
                baseDrawable.getIntrinsicWidth(),
                baseDrawable.getIntrinsicHeight());
        // Sizes follow the user's font scale; e.g. scaledDensity 2 gives a 24 px minimum and a 72
        // px maximum.
        final float density = context.getResources().getDisplayMetrics().scaledDensity;
        this.minTextSize = 12 * density;
        this.maxTextSize = 36 * density;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.fillPaint.setTextSize(maxTextSize);
        this.strokePaint.setTextSize(maxTextSize);
    }

    @Override
    public void release() {
        if (baseDrawable != null) {
            baseDrawable = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        final Matrix matrix = this.matrix;
        // The background and the text each get their own save/restore, and each concatenates the
        // sticker's matrix so both follow moves, scaling and rotation.
        canvas.save();
        canvas.concat(matrix);
        if (this.baseDrawable != null){
            this.baseDrawable.setBounds(this.drawBounds);
            this.baseDrawable.draw(canvas);
        }
        canvas.restore();
        // Draw the text on top.
        canvas.save();
        canvas.concat(matrix);
        // Center the text vertically within its bounds
        if (this.textBounds.width() == this.baseDrawable.getIntrinsicWidth()){
            canvas.translate(0, ((this.baseDrawable.getIntrinsicHeight()/ 2) - layout.getHeight() / 2));
        } else {
            canvas.translate(textBounds.left, (textBounds.top + (textBounds.height() / 2)) - layout.getHeight() / 2);
        }
        //stroked Text
        if (this.strokePaint.getStrokeWidth() > 0f){
            if(!textOnPath) {
                this.strokeLayout.draw(canvas);
            } else {
                // On-path drawing bypasses the layouts and draws the whole text as one line along
                // the arc.
                canvas.drawTextOnPath(text, createArcPath(), 0f, 0f, strokePaint);
            }
        }
        if(!textOnPath){
            this.layout.draw(canvas);
        } else {
            canvas.drawTextOnPath(text, createArcPath(), 0f, 0f, fillPaint);
        }
        canvas.restore();
    }

    public Path createArcPath() {
        // The oval takes its left edge from textBounds and its other edges from drawBounds;
        // setBackground sets both to the same rect.
        final Path path = new Path();
        final RectF oval = new RectF(textBounds.left,
                drawBounds.top,
                drawBounds.right,
                drawBounds.bottom);
        final float start=this.arcStart,sweep=this.arcSweep;
        path.addArc(oval, start, sweep);
        return path;
    }
    @Override
    public Drawable getDrawable() {
        return this.baseDrawable;
    }

    @Override
    public Sticker setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        this.alpha = alpha;
        return this;
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public int getWidth() {
        return this.baseDrawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight2() {
        return this.baseDrawable.getIntrinsicHeight();
    }

    public int measureTextHeight(final CharSequence textToMeasure, final int width, final float textSize) {
        // Sets fillPaint's text size as a side effect; updateLayout applies the final size after
        // its last measurement.
        this.fillPaint.setTextSize(textSize);
        return new StaticLayout(
                textToMeasure,
                fillPaint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacing,0, true).getHeight();
    }

    public void updateLayout() {
        final Rect textBounds = this.textBounds;
        final int height = textBounds.height(),
                width = textBounds.width();
        final String text = this.text;
        // With no text or an empty box, the previous layouts are kept.
        if (text != null && text.length() > 0 && height > 0 && width > 0){
            float size = this.maxTextSize;
            if (size > 0.0f) {
                final float minSize = this.minTextSize;
                // Shrink the text until it fits the bounds or reaches the minimum size
                while (measureTextHeight(text, width, size) > height && size > minSize) {
                    size = Math.max(size - 2.0f, minSize);
                }
                this.fillPaint.setTextSize(size);
                this.strokePaint.setTextSize(size);
                // The stroke layout uses the same text, width and size as the fill layout so the
                // outline lines up with the fill.
                this.layout = new StaticLayout(this.text, this.fillPaint, this.textBounds.width(),
                        this.alignment, lineSpacing, 0f, true);
                this.strokeLayout = new StaticLayout(this.text, this.strokePaint, this.textBounds.width(),
                        this.alignment, lineSpacing, 0f, true);
                return;
            }
        }
    }

    public void setText(final String text){
        this.text = text;
        final DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        final int screenWidth = dm.widthPixels;
        // The estimated width is the character count times the integer minimum size times the
        // system density; e.g. 5 characters, minimum 24 and density 2 give 240. It is capped at
        // the screen width, and widths under 100 get the minimum size added.
        int calculatedWidth = (int) (this.text.length() * ((int)this.minTextSize) * Resources.getSystem().getDisplayMetrics().density);
        if (calculatedWidth > screenWidth){
            calculatedWidth = screenWidth;// Limit size to screen width
        } else if (calculatedWidth < 100 ){// pad short text
            calculatedWidth += (int)minTextSize;
        }

        // Height is measured at the maximum size, which leaves fillPaint at that size, and it is
        // padded the same way when under 100.
        int height = measureTextHeight(this.text, calculatedWidth, maxTextSize) ;
        if (height < 100 ){// pad short text
            height += (int)minTextSize;
        }
        final TextBackgroundDrawable background = new TextBackgroundDrawable();
        background.color = 0;
        background.borderColor = 0xff000000;
        background.borderWidth = 0;
        background.width = calculatedWidth;
        background.height = height;
        // setSize gives the GradientDrawable this intrinsic size, which setBackground copies into
        // both bounds; no layout is built here, so callers follow with updateLayout.
        background.setSize(calculatedWidth, height);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(background.color);
        this.setBackground(background);
    }

    public void setBold(boolean bold){
        this.bold = bold;
        // The stroke typeface is derived from the already-updated fill typeface so that both
        // paints match.
        this.fillPaint.setTypeface(Typeface.create(this.fillPaint.getTypeface(), getTypefaceStyle()));
        this.strokePaint.setTypeface(Typeface.create(this.fillPaint.getTypeface(), getTypefaceStyle()));
    }

    public void setItalic(boolean italic){
        this.italic = italic;
        this.fillPaint.setTypeface(Typeface.create(this.fillPaint.getTypeface(), getTypefaceStyle()));
        this.strokePaint.setTypeface(Typeface.create(this.fillPaint.getTypeface(), getTypefaceStyle()));
    }

    public void setUnderline(boolean underline){
        this.underline = underline;
        this.fillPaint.setUnderlineText(underline);
        this.strokePaint.setUnderlineText(underline);
    }

    public void setStrikeThrough(boolean strikeThrough){
        this.strikeThrough = strikeThrough;
        this.fillPaint.setStrikeThruText(strikeThrough);
        this.strokePaint.setStrikeThruText(strikeThrough);
    }

    public void setStroke(float lineWidth, int color) {
        // Only the stroke paint changes; draw uses the width to decide whether a stroke is drawn
        // at all.
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(color);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(lineWidth);
    }

    public void setShadow(ShadowStyle shadow){
        // The object is kept by reference, so later changes to it reach this field but not the
        // paints until setShadow runs again.
        this.shadow = shadow;
        this.fillPaint.setShadowLayer(this.shadow.blurRadius, this.shadow.offsetX,this.shadow.offsetY,
                this.shadow.color);
        this.strokePaint.setShadowLayer(this.shadow.blurRadius, this.shadow.offsetX,this.shadow.offsetY,
                this.shadow.color);
    }

    public int getTypefaceStyle(){
        int typefaceStyle = Typeface.NORMAL;
        if (bold && italic) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (bold) {
            typefaceStyle = Typeface.BOLD;
        } else if (italic) {
            typefaceStyle = Typeface.ITALIC;
        }
        return  typefaceStyle;
    }

    /*
     * Replaces the background drawable and resets the bounds to its size.
     */
    public void setBackground(final TextBackgroundDrawable background) {
        // The background also becomes baseDrawable, which draw, getWidth and getHeight2 read.
        this.background = background;
        this.baseDrawable = background;
        final Rect drawBounds = this.drawBounds;
        drawBounds.set(0,0,baseDrawable.getIntrinsicWidth(), baseDrawable.getIntrinsicHeight());
        final Rect textBounds = this.textBounds;
        textBounds.set(0,0,baseDrawable.getIntrinsicWidth(), baseDrawable.getIntrinsicHeight());
    }
}
