/*
 * Keys a font glyph entry by character, style and family while also carrying its glyph list and
 * size.
 */
package app.graphics;

import java.util.ArrayList;

public final class FontKey {
    public final char character;
    public final ArrayList glyphs;
    public final double size;
    public final String style;

    public final String fontFamily;

    public FontKey(ArrayList glyphs, char character, double size, String fontFamily, String style) {
        this.glyphs = glyphs;
        this.character = character;
        this.size = size;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * Only character, style and fontFamily feed the hash, so size and glyphs never change it; for
     * example, 'A' passes 65 * 31 = 2015 as the first step value, and a null fontFamily throws.
     */
    public static int computeHash(char character, String style, String fontFamily) {
        return fontFamily.hashCode() + com.google.firebase.crashlytics.internal.send.SharedHelpers.hashStep(character * 31, 31, style);
    }

    @Override
    public final int hashCode() {
        return computeHash(this.character, this.style, this.fontFamily);
    }
}
