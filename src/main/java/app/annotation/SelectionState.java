/*
 * Mutable holder for a text selection on one page of a PDFView: its start and end positions,
 * bounds, points, text and whether a selection exists.
 */
package app.annotation;

import android.graphics.Point;
import android.graphics.RectF;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.util.ArrayList;

public final class SelectionState {
    public int pageIndex;
    public int startIndex;
    public int startOffset;
    public int endIndex;
    public int endOffset;
    public int strokeWidth;
    public boolean hasSelection;
    public RectF bounds;
    public ArrayList<Point > points;
    public String text;
    public PDFView pdfView;
}
