package drawing;

import android.graphics.Point;
import android.graphics.RectF;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.util.ArrayList;
import java.util.List;

/**
 * A freehand ink stroke drawn on one page of a PDF view: its points in page coordinates and how it
 * is painted, until it is written into the page as an ink annotation.
 */
public final class InkDrawing {
    public final PDFView view;
    public final int pageIndex;
    /** The page's area in the view, redrawn once the stroke is stored. */
    public final RectF pageSize;
    public final List<Point> points = new ArrayList<>();
    public float strokeWidth;
    public int strokeColor;
    public int alpha = 255;
    public int mOutlineTextColor;
    public int mOutlineColor;
    /** Width of the annotation's border. */
    public float borderStyle;

    public InkDrawing(PDFView view, int pageIndex, RectF pageSize) {
        this.view = view;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
