/*
 * Holds the state of one pen stroke on a PDFView; startStroke resets the path, finds the page
 * under the touch and loads the colour and stroke size from the default SharedPreferences.
 */
package app.annotation;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.util.ArrayList;

/**
 * Manages pen drawing preferences (color, size).
 */
public final class PenPreferences {
    public Paint paint;
    public PDFView pdfView;
    public Path path;
    public int pageIndex;
    public int alpha;
    public int red;
    public int green;
    public int blue;
    public int strokeSize;
    public ArrayList<Point> points;

    /**
     * Starts a new pen stroke at the given touch point.
     *
     * @param event the touch event.
     */
    public void startStroke(MotionEvent event) {
        PDFView view = this.pdfView;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        float y = -view.getCurrentYOffset();
        // Adds the negated scroll offset to the touch y to get a document position: an offset of
        // -500 and a touch y of 100 give 600.
        float relY = event.getY() + y;
        this.path = new Path();
        this.pageIndex = view.pdfFile.getPageAtOffset(relY, view.getZoom());
        int color = pref.getInt(String.valueOf(2131362813), 0);
        // Splits the stored ARGB int into channels; the default of 0 gives all four channels as 0.
        this.alpha = (color >> 24) & 0xff;
        this.red = (color >> 16) & 0xff;
        this.green = (color >> 8) & 0xff;
        this.blue = (color) & 0xff;
        this.strokeSize = pref.getInt("2131362813_size", 3);
    }
}
