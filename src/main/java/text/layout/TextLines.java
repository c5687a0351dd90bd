/*
 * Splits text into paragraphs and models the runs and lines that TextRenderer builds when
 * wrapping. The constructor turns tabs into spaces and breaks the text at CRLF, LF, CR and the
 * Unicode line and paragraph separators. Each run carries its measured width as a WidthAttribute
 * on its AttributedString, and TextLine.measureWidth adds those widths up.
 */
package text.layout;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;

import java.io.IOException;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Iterator;

public final class TextLines {

    public final ArrayList lines;

    public TextLines(String text) {
        // String.split drops trailing empty strings, so "a\n\n" yields only "a", while a blank
        // line in the middle survives as an empty part.
        String[] parts = text.replace('\t', ' ').split("\\r\\n|\\n|\\r|\\u2028|\\u2029");
        lines =  new ArrayList(parts.length);
        int i1 = parts.length;

        for (int i = 0; i < i1; i++) {
            String s = parts[i];
            String s1 = s;
            // An empty part becomes a single space so the paragraph still has text to show; for
            // "a\n\nb" the middle paragraph is " ".
            if (s.length() == 0) {
                s1 = " ";
            }

            this.lines.add( new Paragraph(s1));
        }
    }

    public static final class TextRun {

        public AttributedString attributedText;
        public final String text;

        public TextRun(String text) {
            this.text = text;
        }
    }

    public static final class TextLine {

        public final ArrayList runs =  new ArrayList();

        public final float measureWidth(PDFont font, float textSize)
            throws IOException {
            // PDFont.getStringWidth returns widths in thousandths of a text-space unit, so
            // multiplying by size/1000 gives the width at this font size. A line with no runs
            // measures 0.
            float f = textSize / 1000.0F;
            textSize = 0.0F;

            ArrayList runs = this.runs;
            int i = 0;
            Iterator itr = runs.iterator();

            while ( itr.hasNext()) {
                TextLines.TextRun textRun = (TextLines.TextRun)itr.next();

                // The run's WIDTH attribute must be set before this is called; if it is missing
                // the cast yields null and unboxing it throws.
                float f1 =
                        ((Float)
                                        textRun.attributedText
                                                .getIterator()
                                                .getAttribute(TextLines.WidthAttribute.WIDTH));

                f1 = textSize + f1;
                // Only the last run loses the width of one trailing whitespace character. Example:
                // run widths 30 and 20, the last run is "ab ", a space is 250 units and the size
                // is 10, so the result is 50 - 2.5 = 47.5.
                if (i == runs.size() - 1) {
                    String str = textRun.text;
                    textSize = f1;
                    if (Character.isWhitespace(str.charAt(str.length() - 1)))
                        textSize = f1 - font.getStringWidth(str.substring(str.length() - 1)) * f;
                } else {
                    textSize = f1;
                }
                i++;
            }

            return textSize;
        }
    }

    public static final class Paragraph {

        public final String text;

        public Paragraph(String text) {
            this.text = text;
        }
    }

    public static final class WidthAttribute
            extends java.text.AttributedCharacterIterator.Attribute {

        public static final WidthAttribute WIDTH = new WidthAttribute("width");

        public WidthAttribute(String name) {
            super(name);
        }
    }
}
