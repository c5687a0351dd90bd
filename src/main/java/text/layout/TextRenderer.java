/*
 * Writes TextLines paragraphs into a PDPageContentStream, either one paragraph per line or wrapped
 * to maxWidth. In wrap mode each paragraph is cut at BreakIterator line-break opportunities,
 * grouped into TextLine objects, and written run by run with newLineAtOffset moves. Those moves
 * are relative, so the code tracks how far the current line start has moved and steps back by that
 * amount at each new line. The vertical step between lines is settings.maxWidth, while this
 * class's maxWidth limits line width. render changes startX and startY, so a second call starts
 * from the changed values.
 */
package text.layout;

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;

import java.io.IOException;
import java.text.AttributedString;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Iterator;

public final class TextRenderer {

    public final FontSettings settings;
    public final boolean wrap;
    public final float maxWidth;
    public final PDPageContentStream canvas;
    public final TextLines lines;
    public float startX;
    public float startY;

    public TextRenderer(RenderParams params) {
        settings = params.settings;
        wrap = params.wrap;
        maxWidth = params.maxWidth;
        canvas = params.canvas;
        lines = params.lines;
        this.startX = params.startX;
        this.startY = params.startY;
    }

    public final void render() throws IOException {

        // Null or empty TextLines writes nothing to the stream.
        if (this.lines == null) {
            return;
        }

        ArrayList lines = this.lines.lines;
        if (lines.isEmpty()) return;

        Iterator itr = lines.iterator();
        boolean firstParagraph = true;
        while ( itr.hasNext()) {

            TextLines.Paragraph paragraph = (TextLines.Paragraph)itr.next();
            PDPageContentStream contentStream = canvas;

            if (wrap) {
                PDFont cropPageSelection = settings.font;

                float fontSize = settings.fontSize;

                // Split the paragraph at line-break opportunities into lines no wider than maxWidth
                BreakIterator breakIterator = BreakIterator.getLineInstance();
                breakIterator.setText(paragraph.text);
                // Converts getStringWidth results (thousandths) into widths at fontSize.
                float f3 = fontSize / 1000F;
                float f1 = 0.0F;
                int i = breakIterator.first();
                ArrayList arrayList = new ArrayList();
                TextLines.TextLine line = new TextLines.TextLine();

                for (int j = breakIterator.next();
                     j != -1;
                     i = j, j = breakIterator.next()) {
                    String str = paragraph.text.substring(i, j);
                    float f4 = cropPageSelection.getStringWidth(str) * f3;
                    // f1 is the running width of the line being built, including this segment.
                    f1 += f4;
                    float trailing = 0.0F;
                    // A trailing whitespace character does not count toward overflow. Example:
                    // maxWidth 100, line at 88, segment "word " of width 12 whose space is 2; f1
                    // becomes 100, and 100 - 2 = 98 keeps the segment on this line.
                    if (f1 >= maxWidth
                            && Character.isWhitespace(str.charAt(str.length() - 1))) {
                        trailing = cropPageSelection.getStringWidth(str.substring(str.length() - 1)) * f3;
                    }
                    // Segments are never split, and an over-wide segment on an empty line stays
                    // there, so one long word makes a line wider than maxWidth.
                    if (f1 - trailing >= maxWidth && !line.runs.isEmpty()) {
                        line.measureWidth(cropPageSelection, fontSize);
                        arrayList.add(line);
                        line = new TextLines.TextLine();
                        // The new line's running width starts with this segment's width, which
                        // equals f4.
                        f1 = cropPageSelection.getStringWidth(str) * f3;
                    }
                    AttributedString attributedString = new AttributedString(str);
                    attributedString.addAttribute(TextLines.WidthAttribute.WIDTH, Float.valueOf(f4));
                    TextLines.TextRun run = new TextLines.TextRun(str);
                    run.attributedText = attributedString;
                    line.runs.add(run);
                }
                // The loop ends with its last line still open, so that line is added here.
                line.measureWidth(cropPageSelection, fontSize);
                arrayList.add(line);

                Iterator itr1 = arrayList.iterator();
                // initialF1 holds the x position of the current line start, measured from where
                // this paragraph's first move began, so that -initialF1 + startX moves back to the
                // left edge.
                float initialF1 = 0;
                while (itr1.hasNext()) {

                    TextLines.TextLine textLine = (TextLines.TextLine)itr1.next();

                    // Offset back to startX from where the previous line ended
                    float f3f4 = -initialF1 + 0.0F + startX;
                    // Only the first line of the first paragraph moves by (startX, startY). Every
                    // other line moves down by settings.maxWidth, and startY is lowered by the
                    // same amount to match.
                    if (arrayList.indexOf(textLine) == 0 && firstParagraph) {
                        contentStream.newLineAtOffset(f3f4, startY);
                    } else {
                        float f6 = startY;
                        float gap = settings.maxWidth;
                        startY = f6 - gap;
                        contentStream.newLineAtOffset(f3f4, -gap);
                    }

                    initialF1 += f3f4;
                    ArrayList arrayList1 = textLine.runs;
                    int i1 = 0;
                    Iterator iterator1 = arrayList1.iterator();
                    while (iterator1.hasNext()) {
                        TextLines.TextRun textRun = (TextLines.TextRun)iterator1.next();

                        contentStream.showText(textRun.text);
                        float f = ((Float)textRun.attributedText.getIterator().getAttribute(TextLines.WidthAttribute.WIDTH));

                        if (i1 != arrayList1.size() - 1) {
                            // Each run after the first starts at the previous run's width. The
                            // last run needs no move, since the next line's offset undoes only
                            // what initialF1 recorded.
                            contentStream.newLineAtOffset(f + 0F, 0F);
                            initialF1 = initialF1 + f + 0f;
                        }
                        i1++;
                    }
                }
                // This turns startX into the relative step back to the left edge for the next
                // paragraph. Example: startX 50 and the last line's runs 30, 20 and 10 give
                // initialF1 = 50 + 30 + 20 = 100. startX becomes -50, so the next paragraph's
                // first move of -50 lands back at x 50.
                startX -= initialF1;
                firstParagraph = false;
            } else {
                settings.font.getStringWidth(paragraph.text);

                if (firstParagraph) {
                    // Without wrap, startX is used only for the first paragraph, and startY is
                    // never lowered because later moves are relative.
                    contentStream.newLineAtOffset(0F + this.startX, this.startY);
                } else {
                    contentStream.newLineAtOffset(0F, -settings.maxWidth);
                }
                firstParagraph = false;
                contentStream.showText(paragraph.text);
            }
        }
    }

    /**
     * The constructor copies each field, so reassigning a field here after construction does not
     * affect an existing renderer.
     */
    public static final class RenderParams {

        public PDPageContentStream canvas;
        public TextLines lines;
        public float maxWidth;
        public FontSettings settings;
        public float startX;
        public float startY;
        public boolean wrap;
    }
}
