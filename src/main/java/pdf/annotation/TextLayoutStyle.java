/*
 * Plain mutable holder of text layout settings, passed to edit listeners when an annotation
 * changes.
 */
package pdf.annotation;

public final class TextLayoutStyle {
    public int flags;
    public int alignment;
    public int maxLines;
    public String fontName;
    public float fontSize;
    public float lineSpacing;
    public float spacingBefore;
    public float spacingAfter;
    // Text colour (ARGB).
    public int fontColor;
}
