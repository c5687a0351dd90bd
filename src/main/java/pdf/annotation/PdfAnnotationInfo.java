/*
 * Holds one PDF comment's text, author, date, place and colour. The float colour list becomes a
 * packed ARGB int, and the date string becomes a Date, so that a list of these sorts newest first.
 */
package pdf.annotation;

import android.graphics.RectF;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class PdfAnnotationInfo implements Comparable {
    public final int color;
    public final String dateString;
    public String contents;
    public final String author;
    public final int index;
    public final int pageIndex;
    public final PDFView view;
    public Date modified;
    public final RectF bounds;
    public final ArrayList colors;

    public PdfAnnotationInfo(String contents, String author, String dateString, RectF rectF, ArrayList colors, int i, PDFView pDFView, int i2) {
        this.contents = contents;
        this.author = author;
        this.dateString = dateString;
        this.index = i;
        this.view = pDFView;
        this.bounds = rectF;
        this.pageIndex = i2;

        // When all four components are zero, the caller's list is overwritten with a fixed
        // default, and the colors field keeps that same list.
        boolean all_colors_zero = (Float)colors.get(0) == 0 && (Float)colors.get(1) == 0 && (Float)colors.get(2) == 0 && (Float)colors.get(3) == 0;
        if (all_colors_zero) {
            colors.set(0, 0.15625f);
            colors.set(1, 0.33984375f);
            colors.set(2, 0.59765625f);
            colors.set(3, 1.0f);
        }

        this.colors = colors;
        // Packs the components as ARGB, with the fourth entry as alpha.
        int blue = toColorComponent((Float) colors.get(2));
        // Example: components 1.0, 0.5, 0.0, 1.0 become 255, 128, 0, 255, which gives 0xFFFF8000;
        // the alpha product overflows into a negative int, which is the usual ARGB form.
        int greenBlue = toColorComponent((Float) colors.get(1)) * 256 + blue;
        int redGreenBlue = toColorComponent((Float) colors.get(0)) * 65536 + greenBlue;
        this.color = toColorComponent((Float) colors.get(3)) * 16777216 + redGreenBlue;

        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String string = dateString.toString();
        // The string needs at least 16 characters: the first two are skipped as the prefix and the
        // next 14 are parsed. A shorter or unparsable date becomes the epoch, so it sorts last.
        if (string.length() >= "D:".length() + 14) {
            try {
                this.modified = simpleDateFormat.parse(string.substring(2, 16));
            } catch (ParseException e) {
                modified = new Date(0L);
                e.printStackTrace();
            }
        } else {
            this.modified = new Date(0L);
        }
    }

    /**
     * Scales 0 to 1 onto 0 to 255: 0.5 gives 128, and 1.0 gives 256, which is clamped to 255.
     */
    public static int toColorComponent(Float f) {
        return Math.min((int) (f.floatValue() * 256.0d), 255);
    }

    @Override
    public final int compareTo(Object obj) {
        // Newest first. Equal dates compare as equal.
        return ((PdfAnnotationInfo) obj).modified.compareTo(this.modified);
    }
}
