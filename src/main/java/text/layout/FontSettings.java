/*
 * Holds a font, a size and a maxWidth that TextRenderer uses as line spacing.
 */
package text.layout;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;

public final class FontSettings {

    public PDFont font;
    public float fontSize;
    public float maxWidth;
}
