/*
 * Style choices that UpdateTextStickerListener copies onto the current text sticker.
 */
package app.sticker;

import android.graphics.Typeface;

public final class TextStyle {
    public boolean bold, italic;
    public String fontFamily;
    public int color;
    public boolean underline, strikeThrough;
    public Typeface typeface;
}
