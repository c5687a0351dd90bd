/*
 * Turns a character range on a PDF page into one rectangle per text line and uses those rectangles
 * in two ways. addHighlight writes them into a markup annotation as attachment points, bounds,
 * color and an appearance stream, then records the change as an edit command. drawSelection maps
 * the same rectangles to screen pixels and paints the selection with either a pair of drag handles
 * or a zoomed magnifier view. getSelectionRects builds lines with the static helpers isLineBelow,
 * isSameLine and mergeRects, in page coordinates where top is greater than bottom. The selection
 * range and page index come from the view's coordinate mapper, and page text is cached in the
 * view's pageTextCache.
 */
package app.annotation;

import listener.CodeEditListener;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import app.pdf.document.PdfAnnotationHelper;
import app.pdf.document.PdfCoordinateMapper;
import edit.EditCommand;
import edit.EditExecutor;
import edit.EditExecutorImpl;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.SizeF;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * Builds line rectangles for the current text selection, draws the selection with its
 * handles or the magnifier, and turns a selection into a markup annotation.
 */
public final class HighlightDrawer {

    /**
     * Source of the coordinate mapper, annotation helper, zoom, offsets and magnifier used by
     * every instance method.
     */
    public final PDFView pdfView;

    /**
     * Default shared preferences of the view's context; drawSelection reads selection colors from
     * it.
     */
    public final SharedPreferences prefs;

    /**
     * Center of the start handle in view pixels; null until drawSelection draws handles, which it
     * does only while the magnifier is hidden.
     */
    public Point startHandle;

    /**
     * Center of the end handle, set in the same place as startHandle.
     */
    public Point endHandle;

    /**
     * Line rectangles from the latest addHighlight call, in page coordinates.
     */
    public ArrayList<PdfiumCore.RectangleF> selectionRects;

    /**
     * Paint for the selection rectangles.
     */
    public final Paint paint;
    /**
     * Source area for the magnifier, in view pixels; starts as an empty rectangle at the origin.
     */
    public RectF bounds;
    /**
     * Size of the selection handles in pixels.
     */
    public int handleSize;

    /**
     * Handles stay null and handleSize stays 0 until the first drawSelection pass with the
     * magnifier hidden.
     */
    public HighlightDrawer(PDFView pdfView) {
        this.endHandle = null;
        this.bounds = new RectF(0, 0, 0, 0);
        this.paint = new Paint();
        this.handleSize = 0;
        this.startHandle = null;
        this.pdfView = pdfView;
        prefs = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext());
    }

    /**
     * Despite its name, returns true when either rectangle lies on a lower line than the other,
     * which is how getSelectionRects detects a line change; rectangles on the same line give
     * false.
     */
    public static boolean isSameLine(PdfiumCore.RectangleF first,
                                     PdfiumCore.RectangleF second) {
        if (isLineBelow(first, second) ||
                isLineBelow(second, first)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Horizontally the result is the union of both rectangles, or the first one's span when
     * keepFirstWidth is set. Vertically, with alignLines and two heights of at least 1 whose ratio
     * is at least 0.45 each way, bottoms within 0.6 of each height give the overlap; for example
     * 0..10 and 2..12 give 2..10, while bottoms further apart take the lower bottom and the lower
     * top. Otherwise it is the vertical union, 0..12 in that example.
     */
    public static PdfiumCore.RectangleF mergeRects(PdfiumCore.RectangleF first,
                                                   PdfiumCore.RectangleF second, boolean alignLines,
                                                   boolean keepFirstWidth) {
        PdfiumCore.RectangleF merged = new PdfiumCore.RectangleF();
        if (!keepFirstWidth) {
            merged.left = Math.min(second.left, first.left);
            merged.right = Math.max(first.right, second.right);
        } else {
            merged.left = first.left;
            merged.right = first.right;
        }
        // Heights are top minus bottom, so y grows upward here.
        float firstHeight = first.top - first.bottom;
        float secondHeight = second.top - second.bottom;
        if (alignLines && !(secondHeight < 1.0f) && !(firstHeight < 1.0f) &&
                !(secondHeight / firstHeight < 0.45d) && !(firstHeight / secondHeight < 0.45d)) {
            if (!(Math.abs(first.bottom - second.bottom) / firstHeight > 0.6d) &&
                    !(Math.abs(first.bottom - second.bottom) / secondHeight > 0.6d)) {
                merged.top = Math.min(first.top, second.top);
                merged.bottom = Math.max(first.bottom, second.bottom);
            } else {
                merged.bottom = Math.min(first.bottom, second.bottom);
                merged.top = Math.min(first.top, second.top);
            }
        } else {
            merged.top = Math.max(first.top, second.top);
            merged.bottom = Math.min(first.bottom, second.bottom);
        }
        return merged;
    }

    /**
     * True when second sits on a lower line than first: first must not sit strictly inside second
     * vertically, and either first's bottom is above second's top, or their bottoms differ by more
     * than 60% of the taller height with first's bottom higher. Example: first 100..110 and second
     * 88..98 give true, because 100 is above 98.
     */
    public static boolean isLineBelow(PdfiumCore.RectangleF first,
                                      PdfiumCore.RectangleF second) {
        if ((first.bottom <= second.bottom || first.top >= second.top) &&
                (Math.abs(first.bottom - second.bottom) / Math.max(first.top -
                        first.bottom, second.top - second.bottom) > 0.6f &&
                        first.bottom > second.bottom ||
                        first.bottom > second.top)) {
            return true;
        } else {
            return false;
        }
    }

    public final void addHighlight(final int page, final int red, final int green, final int blue,
                                   final long annotation, int lineStyle) {
        // Starts a PDF content stream that applies the /GS graphics state and sets the stroke
        // color from 0..255 components scaled to 0..1; each line below appends its own width,
        // move, line and stroke operators.
        String str = "/GS gs " + (red / 255.0f) + " " + (green / 255.0f) + " "
                + (blue / 255.0f);
        StringBuilder sb = new StringBuilder(str + " RG");
        PDFView view = this.pdfView;
        PdfCoordinateMapper pdfCoordinateMapper = view.coordinateMapper;
        // The count argument is end minus start, so an empty or reversed range produces no
        // rectangles and the method returns before touching the annotation.
        this.selectionRects = getSelectionRects(page, (int) pdfCoordinateMapper.selectionStart,
                (int) pdfCoordinateMapper.selectionEnd - ((int) pdfCoordinateMapper.selectionStart), true);
        if (this.selectionRects.isEmpty()) {
            return;
        } else {
            // When the annotation already has attachment points, each line below is written with
            // setAttachmentPoints instead of appendAttachmentPoints.
            int indexOf = view.annotationHelper.pdfiumCore.getAttachmentPointCount(annotation);
            // Seeds the annotation bounds with the first line and then grows them as a union in
            // page coordinates: minimum left and bottom, maximum top and right.
            RectF rectF = new RectF(this.selectionRects.get(0).left,
                    this.selectionRects.get(0).top, this.selectionRects.get(0).right,
                    this.selectionRects.get(0).bottom);
            float lineWidth = 0.0f;
            for (PdfiumCore.RectangleF rectangleF : this.selectionRects) {
                // Stroke width is 15% of the line height with a floor of 0.7; a 12-unit line gives
                // 1.8, a 4-unit line gives 0.7. After the loop it holds the last line's value.
                float width = Math.max(0.7f, (rectangleF.top - rectangleF.bottom) * 0.15f);
                lineWidth = width;
                String format = String.format(Locale.US, "%.3f", Float.valueOf(width));
                rectF = new RectF(Math.min(rectangleF.left, rectF.left),
                        Math.max(rectangleF.top, rectF.top),
                        Math.max(rectangleF.right, rectF.right),
                        Math.min(rectangleF.bottom, rectF.bottom));
                String widthText = String.format(Locale.US, "%.3f", Float.valueOf(lineWidth));
                String path = "";
                // Style 1 strokes a horizontal line through the vertical middle of each line
                // rectangle.
                if (lineStyle == 1) {
                    String middleY =
                            String.format(Locale.US, "%.3f", Float.valueOf((rectangleF.top + rectangleF.bottom) / 2.0f));
                    path = "\n" + lineWidth + " w " +
                            String.format(Locale.US, "%.3f", Float.valueOf(rectangleF.left)) + " " +
                            middleY + " m " + String.format(Locale.US, "%.3f", Float.valueOf(rectangleF.right)) + " " + middleY + " l S";
                }
                // Style 2 strokes a line one stroke width below each line rectangle's bottom; any
                // other style adds no path, so the appearance only sets the color.
                if (lineStyle == 2) {
                    String underlineY = String.format(Locale.US, "%.3f", Float.valueOf(rectangleF.bottom - lineWidth));
                    StringBuilder builder = new StringBuilder("\n");
                    builder.append(widthText);
                    builder.append(" w ");
                    path = builder.append(String.format(Locale.US, "%.3f", Float.valueOf(rectangleF.left)))
                            .append(" ").append(underlineY).append(" m ").append(String.format(Locale.US, "%.3f", Float.valueOf(rectangleF.right))).append(" ").append(underlineY).append(" l S").toString();
                }
                sb.append(path);
                if (indexOf <= 0) {
                    this.pdfView.annotationHelper.pdfiumCore.appendAttachmentPoints(annotation, rectangleF.left, rectangleF.top,
                            rectangleF.right, rectangleF.bottom);
                } else {
                    this.pdfView.annotationHelper.pdfiumCore.setAttachmentPoints(annotation, rectangleF.left, rectangleF.top,
                            rectangleF.right, rectangleF.bottom);
                }
            }
            // Lowers the bounds by two stroke widths so the underline drawn below the last line's
            // bottom lies inside the annotation rectangle.
            if (lineStyle == 2) {
                rectF.bottom -= lineWidth * 2.0f;
            }
            // A fresh random id is stored on the annotation and handed to the edit command, which
            // refers to the annotation by that id.
            final String uuid = UUID.randomUUID().toString();
            this.pdfView.annotationHelper.setAnnotationId(annotation, uuid);
            this.pdfView.annotationHelper.pdfiumCore.setAnnotationColor(red, green, blue, annotation);
            this.pdfView.annotationHelper.setAnnotationRect(annotation, rectF.left, rectF.top, rectF.right, rectF.bottom);
            this.pdfView.annotationHelper.pdfiumCore.setAnnotationAppearance(annotation, sb.toString());
            // Reload, invalidate and magnifier refresh run only after id, color, rect and
            // appearance are all written.
            this.pdfView.annotationHelper.reloadPage(page);
            this.pdfView.invalidatePageRect(page, rectF);
            this.pdfView.magnifier.refresh();
            EditExecutor editExecutor = this.pdfView.editExecutor;
            // Records the change as an edit covering the annotation bounds; the executor must be
            // an EditExecutorImpl, or the cast throws ClassCastException.
            EditCommand editCommand = new EditCommand(rectF,
                    new AnnotationWarning(this, page, uuid, lineStyle), new CodeEditListener(11), page);
            ((EditExecutorImpl) editExecutor).execute(editCommand);
        }
    }

    /**
     * Reads a page's text once and caches it per page; when the view has no annotation helper an
     * empty string is cached for that page instead.
     */
    public final String getPageText(int page) {
        PDFView view = this.pdfView;
        if (!view.pageTextCache.containsKey(page)) {
            PdfAnnotationHelper annotationHelper = view.annotationHelper;
            String text;
            if (annotationHelper != null) {
                int count = (int) annotationHelper.pdfiumCore.countCharactersOnPage(annotationHelper.document, page);
                text = annotationHelper.pdfiumCore.extractCharacters(annotationHelper.document, page, 0, count);
            } else {
                text = "";
            }
            view.pageTextCache.put(page, text);
        }
        return (String) view.pageTextCache.get(page);
    }

    /**
     * Returns an empty string when the page index or either selection end is negative.
     */
    public final String getSelectedText() {
        PDFView view = this.pdfView;
        PdfCoordinateMapper pdfCoordinateMapper = view.coordinateMapper;
        if (pdfCoordinateMapper.pageIndex < 0 || pdfCoordinateMapper.selectionStart < 0 ||
                pdfCoordinateMapper.selectionEnd < 0) {
            return "";
        } else {
            try {
                String pageText = getPageText(view.coordinateMapper.pageIndex);
                PDFView currentView = this.pdfView;
                // substring throws when the end is past the text or before the start, which moves
                // on to the fallbacks below.
                return pageText.substring(((int) currentView.coordinateMapper.selectionStart),
                        ((int) currentView.coordinateMapper.selectionEnd));
            } catch (Exception unused) {
                try {
                    // First fallback takes the text from start to the end of the page; for 50
                    // characters with the range 40..60 it returns characters 40 to 49.
                    return getPageText(view.coordinateMapper.pageIndex)
                            .substring((int) view.coordinateMapper.selectionStart);
                } catch (Exception ignored) {
                    PdfAnnotationHelper pdfAnnotationHelper =
                            view.annotationHelper;
                    PdfCoordinateMapper currentMapper = view.coordinateMapper;
                    int start = (int) currentMapper.selectionStart;
                    // Last fallback asks Pdfium directly for end minus start characters at start.
                    return pdfAnnotationHelper.pdfiumCore.extractCharacters(pdfAnnotationHelper.document,
                            currentMapper.pageIndex, start, ((int) currentMapper.selectionEnd) - start);
                }
            }
        }
    }

    /**
     * Builds one rectangle per text line of the given character range; the first and last
     * lines are aligned with the characters around the range.
     */
    public final ArrayList<PdfiumCore.RectangleF> getSelectionRects(int page, int start, int count,
                                                                   boolean alignLines) {
        // Character rectangles are grouped into lines in reading order, and characters with no
        // rectangle are skipped. The first line starts at the first character that has one.
        int end = start + count;
        // Each entry is one line: a character opens a new entry on a line change and is otherwise
        // merged into the last entry.
        ArrayList<PdfiumCore.RectangleF> rects = new ArrayList<>();
        // Tallest character height across the whole range; it sets the height of every line below.
        float maxHeight = 0.0f;
        try {
            for (int index = start; index < end; index++) {
                PdfAnnotationHelper pdfAnnotationHelper = this.pdfView.annotationHelper;
                PdfiumCore.RectangleF charRect = pdfAnnotationHelper.pdfiumCore.getCharBox(page,
                        index, pdfAnnotationHelper.document);
                if (charRect != null) {
                    float height = charRect.top - charRect.bottom;
                    if (height > maxHeight) {
                        maxHeight = height;
                    }
                    if (rects.isEmpty() || isSameLine(rects.get(rects.size() - 1), charRect)) {
                        rects.add(charRect);
                    } else {
                        rects.set(rects.size() - 1,
                                mergeRects(rects.get(rects.size() - 1), charRect, alignLines, false));
                    }
                }
            }
            // Every line gets the height of the tallest character
            for (int i = 0; i < rects.size(); i++) {
                PdfiumCore.RectangleF lineRect = rects.get(i);
                lineRect.bottom = lineRect.top - maxHeight;
                rects.set(i, lineRect);
            }
        } catch (Exception ignored) {
            // A failed lookup ends the scan; the lines found so far are used as they are
        }

        // An empty list skips the edge alignment below, which needs a first and last line.
        if (rects.isEmpty()) {
            return rects;
        }
        float firstTop = rects.get(0).top;
        float firstBottom = rects.get(0).bottom;
        // lastLine starts as the last selected character, or the first one after it with a
        // rectangle, merged with the character right after it
        // when the pair is not reported as a line change. A last index past the page text gives an
        // empty rectangle instead.
        int next = end - 1;
        new ArrayList<>();
        PdfiumCore.RectangleF firstLine = null;
        PdfiumCore.RectangleF lastLine = null;
        // Each pass either breaks or moves next forward, and the length check ends the search at
        // the page text length.
        while (true) {
            // getPageText is cached, so calling it on every pass does not extract the page again.
            if (next >= getPageText(page).length()) {
                if (lastLine == null) {
                    lastLine = new PdfiumCore.RectangleF();
                }
                break;
            }
            try {
                new PdfiumCore(this.pdfView.getContext());
                new PdfiumCore.RectangleF();
                PdfAnnotationHelper pdfAnnotationHelper = this.pdfView.annotationHelper;
                PdfiumCore.RectangleF charRect = pdfAnnotationHelper.pdfiumCore.getCharBox(page,
                        next, pdfAnnotationHelper.document);
                new PdfiumCore(this.pdfView.getContext());
                PdfiumCore.RectangleF copy = new PdfiumCore.RectangleF();
                // A null box throws at the first field read, which sends control to the catch
                // below.
                copy.left = charRect.left;
                copy.top = charRect.top;
                copy.right = charRect.right;
                copy.bottom = charRect.bottom;
                if (lastLine != null && !isSameLine(lastLine, charRect)) {
                    lastLine = mergeRects(lastLine, charRect, alignLines, false);
                    next++;
                }
                if (lastLine == null) {
                    next++;
                    lastLine = copy;
                    continue;
                }
            } catch (Exception e) {
                if (lastLine != null) {
                    break;
                }
                next++;
                continue;
            }
            break;
        }

        // firstLine starts as the character after start, or the nearest one before it with a
        // rectangle, merged with the start character unless
        // the pair is reported as a line change. When start is 0, the lookup of start is skipped.
        int previous = start + 1;
        new ArrayList<>();
        while (true) {
            // Reached at once when start is 0, after the character at index 1 has been taken.
            if (previous <= 0) {
                if (firstLine == null) {
                    firstLine = new PdfiumCore.RectangleF();
                }
                break;
            }
            try {
                new PdfiumCore.RectangleF();
                PdfAnnotationHelper pdfAnnotationHelper = this.pdfView.annotationHelper;
                PdfiumCore.RectangleF charRect = pdfAnnotationHelper.pdfiumCore.getCharBox(page,
                        previous, pdfAnnotationHelper.document);
                PdfiumCore.RectangleF copy = new PdfiumCore.RectangleF();
                copy.left = charRect.left;
                copy.top = charRect.top;
                copy.right = charRect.right;
                copy.bottom = charRect.bottom;
                if (firstLine != null && !isSameLine(charRect, firstLine)) {
                    firstLine = mergeRects(charRect, firstLine, alignLines, false);
                    previous--;
                }
                if (firstLine == null) {
                    previous--;
                    firstLine = copy;
                    continue;
                }
            } catch (Exception e) {
                if (firstLine != null) {
                    break;
                }
                previous--;
                continue;
            }
            break;
        }

        // With keepFirstWidth set, the neighbor lines only move the first line's top and bottom;
        // its left and right stay those of the selected characters.
        if (!isSameLine(firstLine, rects.get(0))) {
            rects.set(0, mergeRects(rects.get(0), firstLine, alignLines, true));
        }
        float lastTop = rects.get(rects.size() - 1).top;
        float lastBottom = rects.get(rects.size() - 1).bottom;
        // Same vertical adjustment for the last line, keeping its horizontal span.
        if (!isSameLine(rects.get(rects.size() - 1), lastLine)) {
            rects.set(rects.size() - 1,
                    mergeRects(rects.get(rects.size() - 1), lastLine, alignLines, true));
        }
        return rects;
    }

    /**
     * Does nothing unless the page index and both selection ends are non-negative.
     */
    public final void drawSelection(Canvas canvas) {
        PDFView view = this.pdfView;
        PdfCoordinateMapper pdfCoordinateMapper = view.coordinateMapper;
        if (pdfCoordinateMapper.pageIndex >= 0 && pdfCoordinateMapper.selectionStart >= 0 &&
                pdfCoordinateMapper.selectionEnd >= 0) {
            boolean alignLines;
            // Lines are aligned only in state mode 1 with either of the two edit states whose
            // branches below draw a bar under the line or through its middle.
            if (view.getStateMode() == 1 &&
                    (this.pdfView.getEditState() == 2131363058 || this.pdfView.getEditState() == 2131364535)) {
                alignLines = true;
            } else {
                alignLines = false;
            }
            PdfCoordinateMapper currentMapper = this.pdfView.coordinateMapper;
            int start = (int) currentMapper.selectionStart;
            ArrayList<PdfiumCore.RectangleF> selectionRects = getSelectionRects(currentMapper.pageIndex,
                    start, (int) (currentMapper.selectionEnd - start), alignLines);
            canvas.save();
            String selectedText = getSelectedText();
            // Handles swap sides for right-to-left scripts
            boolean rightToLeft = false;
            // One Arabic or Hebrew character anywhere in the selection is enough to mirror the
            // handles.
            for (char character : selectedText.toCharArray()) {
                if (Character.UnicodeBlock.of(character) == Character.UnicodeBlock.ARABIC ||
                        Character.UnicodeBlock.of(character) == Character.UnicodeBlock.HEBREW) {
                    rightToLeft = true;
                    break;
                }
            }

            // Sums the heights of all pages before the selection's page, truncating to int after
            // each step.
            int pagesSize = 0;
            for (int i = 0; i < this.pdfView.coordinateMapper.pageIndex; i++) {
                pagesSize = (int) (pagesSize + this.pdfView.annotationHelper.getPageSize(i).getHeight());
            }
            // Adds one spacing per earlier page; on page 0 the offset stays 0. Heights 800 and 800
            // with spacing 10 on page 2 give 1620, which zoom 1.5 turns into 2430.
            float pagesOffset = pagesSize > 0
                    ? pagesSize + this.pdfView.getSpacingPx() * this.pdfView.coordinateMapper.pageIndex
                    : pagesSize;
            int zoomedOffset = (int) (this.pdfView.getZoom() * pagesOffset);
            Rect rect = new Rect();
            ArrayList<RectF> arrayList = new ArrayList<>();
            Point point = null;
            Point point2 = null;
            for (PdfiumCore.RectangleF lineRect : selectionRects) {
                PDFView scaleView = this.pdfView;
                // Uses the scale of the view's current page, which can differ from the selection's
                // page.
                float m = scaleView.getPageScale(scaleView.currentPage);
                PDFView transformView = this.pdfView;
                // lineRect is read again after this call, so the mapping below uses whatever
                // values it holds afterwards.
                transformView.transformRect(lineRect, ((int) transformView.verticalOffset) + zoomedOffset,
                        transformView.annotationHelper.getPageSize(transformView.coordinateMapper.pageIndex).getHeight() / m,
                        this.pdfView.getZoom() * m, false);
                PDFView offsetView = this.pdfView;
                int pageY;
                int pageX;
                // In horizontal swipe mode the page offset runs along x and the secondary offset
                // along y; otherwise they swap.
                if (offsetView.swipeHorizontal) {
                    pageX = (int) offsetView.annotationHelper.getPageOffset(offsetView.getZoom(),
                            offsetView.coordinateMapper.pageIndex);
                    pageY = (int) this.pdfView.annotationHelper.getSecondaryPageOffset(this.pdfView.getZoom(),
                            this.pdfView.coordinateMapper.pageIndex);
                } else {
                    pageY = (int) offsetView.annotationHelper.getPageOffset(offsetView.getZoom(),
                            offsetView.coordinateMapper.pageIndex);
                    pageX = (int) this.pdfView.annotationHelper.getSecondaryPageOffset(this.pdfView.getZoom(),
                            this.pdfView.coordinateMapper.pageIndex);
                }
                SizeF pageSize = this.pdfView.annotationHelper.getScaledPageSize(this.pdfView.getZoom(),
                        this.pdfView.coordinateMapper.pageIndex);
                PdfAnnotationHelper pdfAnnotationHelper = this.pdfView.annotationHelper;
                int pageIndex = this.pdfView.coordinateMapper.pageIndex;
                // Page origin on screen is the page's layout offset plus the view's current scroll
                // offset.
                int x = pageX + (int) this.pdfView.getCurrentXOffset();
                int y = pageY + (int) this.pdfView.getCurrentYOffset();
                int sizeX = (int) pageSize.getWidth();
                int sizeY = (int) pageSize.getHeight();
                RectF mapped = pdfAnnotationHelper.mapRectToDevice(pageIndex, x, y, sizeX, sizeY,
                        new RectF(lineRect.left, lineRect.top, lineRect.right, lineRect.bottom));
                Rect rect2 = new Rect((int) mapped.left, (int) mapped.top, (int) mapped.right, (int) mapped.bottom);
                // point keeps the start corner of the first line and point2 ends as the end corner
                // of the last line, each at the line's bottom; right-to-left text swaps left and
                // right.
                if (point == null) {
                    point = new Point(rightToLeft ? rect2.right : rect2.left, rect2.bottom);
                }
                point2 = new Point(rightToLeft ? rect2.left : rect2.right, rect2.bottom);
                // In magnifier mode the paint color is set only for the three edit states below,
                // so in any other state it keeps its previous color.
                if (this.pdfView.isMagnifierVisible()) {
                    if (this.pdfView.getEditState() == 2131363388) {
                        int color = prefs.getInt(String.valueOf(2131363389),
                                this.pdfView.getContext().getResources().getColor(2131099846));
                        if (color != -16777216) {
                            color -= Integer.MIN_VALUE;
                        }
                        this.paint.setColor(color);
                    }
                    // Band thickness is the larger of 0.7 times the ratio of screen to page left
                    // edge and 15% of the screen line height, but at least 3; left edges 300 and
                    // 100 with a 40-pixel line give max(2.1, 6), which is 6.
                    int lineWidth = Math.max((int) Math.max((rect2.left / lineRect.left) * 0.7f,
                            Math.abs(rect2.top - rect2.bottom) * 0.15f), 3);
                    if (this.pdfView.getEditState() == 2131364535) {
                        this.paint.setColor(prefs.getInt(String.valueOf(2131364536),
                                this.pdfView.getContext().getResources().getColor(2131099696)));
                        int bottom = rect2.bottom;
                        // Moves the band below the line, from one thickness under the bottom to
                        // two, since screen y grows downward.
                        rect2.set(rect2.left, bottom + lineWidth, rect2.right, lineWidth * 2 + bottom);
                    }
                    if (this.pdfView.getEditState() == 2131363058) {
                        this.paint.setColor(prefs.getInt(String.valueOf(2131363059),
                                this.pdfView.getContext().getResources().getColor(2131100536)));
                        int centerY = (rect2.bottom + rect2.top) / 2;
                        int halfWidth = lineWidth / 2;
                        // Centers a band of the computed thickness on the line's vertical middle.
                        rect2.set(rect2.left, centerY - halfWidth, rect2.right, centerY + halfWidth);
                    }
                    // Collected bands are painted onto the magnifier overlay below.
                    arrayList.add(new RectF(rect2.left, rect2.top, rect2.right, rect2.bottom));
                } else {
                    this.paint.setColor(this.pdfView.getContext().getResources().getColor(2131100273));
                }
                canvas.drawRect(rect2, this.paint);
            }
            if (this.pdfView.isMagnifierVisible()) {
                PDFView magnifierView = this.pdfView;
                PDFView.Magnifier magnifier = magnifierView.magnifier;
                RectF area = this.bounds;
                Paint selectionPaint = this.paint;
                // Magnification is 3 divided by the zoom, but never below 1.3; zoom 1 gives 3 and
                // zoom 4 gives 1.3.
                float scale = (float) Math.max(3.0f / magnifierView.getZoom(), 1.3);
                Paint bitmapPaint = new Paint();
                bitmapPaint.setColor(-16711936);
                bitmapPaint.setStyle(Paint.Style.FILL);
                int sourceLeft = (int) area.left;
                int sourceTop = (int) area.top;
                Rect source = new Rect(sourceLeft, sourceTop, (int) area.width() + sourceLeft,
                        (int) area.height() + sourceTop);
                // With a left of 200, a width of 100, a height of 40 and scale 3, the target spans
                // x 50 to 350 and starts 180 pixels above the area; a negative top drops the
                // 60-pixel gap.
                int targetLeft = (int) area.left - (int) ((int) (area.width() / 2.0f) * scale);
                int targetTop = (int) (area.top - (int) area.height() * scale - 60.0f);
                if (targetTop < 0) {
                    targetTop = (int) (area.top - (int) area.height() * scale);
                }
                int targetRight = (int) ((int) area.width() * scale) + targetLeft;
                int targetBottom = (int) (scale * (int) area.height()) + targetTop;
                Rect target = new Rect(targetLeft, targetTop, targetRight, targetBottom);
                // Bitmap reads and overlay drawing happen under the magnifier's lock, and nothing
                // is drawn when the page bitmap is missing or recycled.
                Object lock = magnifier.lock;
                synchronized (lock) {
                    Bitmap pageBitmap = magnifier.pageBitmap;
                    if (pageBitmap != null && !pageBitmap.isRecycled()) {
                        // bounds needs a positive width and height here, because
                        // Bitmap.createBitmap rejects zero sizes.
                        Bitmap bitmap = Bitmap.createBitmap((int) area.width(), (int) area.height(),
                                Bitmap.Config.ARGB_8888);
                        Canvas zoomCanvas = new Canvas(bitmap);
                        Rect full = new Rect(0, 0, (int) area.width(), (int) area.height());
                        Canvas overlayCanvas = new Canvas(magnifier.overlayBitmap);
                        // The overlay is redrawn from the page bitmap on every pass, so bands from
                        // earlier frames are covered before the current ones are added.
                        overlayCanvas.drawBitmap(magnifier.pageBitmap, 0.0f, 0.0f, null);
                        for (RectF selected : arrayList) {
                            overlayCanvas.drawRect(selected, selectionPaint);
                        }
                        zoomCanvas.drawBitmap(magnifier.overlayBitmap, source, full, bitmapPaint);
                        // Crops the bounds area from the overlay and draws it stretched into the
                        // target rectangle, then frees the temporary bitmap.
                        canvas.drawBitmap(bitmap, full, target, bitmapPaint);
                        bitmap.recycle();
                        magnifier.borderPath.reset();
                        RectF border = new RectF(target.left, target.top, target.right, target.bottom);
                        magnifier.borderPath.addRoundRect(border,
                                new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f},
                                Path.Direction.CW);
                        canvas.drawPath(magnifier.borderPath, magnifier.borderPaint);
                    }
                }
            }
            // Handles are drawn only when at least one line was mapped and the magnifier is
            // hidden.
            if (point != null && !this.pdfView.isMagnifierVisible()) {
                // Handle size grows with zoom; zoom 1.5 gives 60 pixels.
                this.handleSize = (int) (this.pdfView.getZoom() * 40.0f);
                int startX = point.x;
                // The start handle hangs below the start point on its outer side, to the left for
                // left-to-right text; the end handle mirrors it, and right-to-left text swaps both
                // sides and drawables.
                int startLeft = !rightToLeft ? startX - this.handleSize : startX;
                int startRight = rightToLeft ? startX + this.handleSize : startX;
                Drawable drawable = this.pdfView.getResources().getDrawable(rightToLeft ? 2131230986 : 2131230984, null);
                drawable.setBounds(startLeft, point.y, startRight, this.handleSize + point.y);
                drawable.draw(canvas);
                int endX = point2.x;
                int endLeft = rightToLeft ? endX - this.handleSize : endX;
                int endRight = !rightToLeft ? endX + this.handleSize : endX;
                Drawable endDrawable = this.pdfView.getResources().getDrawable(!rightToLeft ? 2131230986 : 2131230984, null);
                endDrawable.setBounds(endLeft, point2.y, endRight, this.handleSize + point2.y);
                endDrawable.draw(canvas);
                int halfHandle = this.handleSize / 2;
                // Stores each handle's center: half a handle outward and half a handle down; point
                // (100, 500) at size 60 gives (70, 530) for left-to-right text.
                this.startHandle = new Point(rightToLeft ? point.x + halfHandle : point.x - halfHandle,
                        this.handleSize / 2 + point.y);
                halfHandle = this.handleSize / 2;
                this.endHandle = new Point(rightToLeft ? point2.x - halfHandle : point2.x + halfHandle,
                        this.handleSize / 2 + point2.y);
            }
            // Pairs with the save made before any drawing.
            canvas.restore();
        }
    }
}
