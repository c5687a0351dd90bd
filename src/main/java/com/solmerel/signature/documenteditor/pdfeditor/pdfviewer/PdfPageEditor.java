package com.solmerel.signature.documenteditor.pdfeditor.pdfviewer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.SizeF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The annotation tools of a PDFView: while a tool is chosen, touches on a page make an annotation
 * in the open document instead of scrolling. Highlight (drag over text), freehand ink (draw),
 * text note and date (tap where they go), eraser (tap an annotation to remove it). Every added
 * annotation can be undone; the document is written out by PdfiumCore.saveAsCopy.
 */
public final class PdfPageEditor {
    public static final int TOOL_NONE = 0;
    public static final int TOOL_HIGHLIGHT = 1;
    public static final int TOOL_INK = 2;
    public static final int TOOL_NOTE = 3;
    public static final int TOOL_DATE = 4;
    public static final int TOOL_ERASER = 5;
    // Underline or strike-out (the view's edit state tells which) of the text dragged over.
    public static final int TOOL_TEXT_MARKUP = 6;

    // PDF annotation subtypes as the PDF engine numbers them.
    static final int SUBTYPE_FREE_TEXT = 3;
    static final int SUBTYPE_HIGHLIGHT = 9;

    /** Told after every change of the document (added, removed or undone annotation). */
    public interface EditCallback {
        void onDocumentEdited(int pageIndex, int undoCount);
    }

    /** One added annotation: its page and its name (/NM), by which undo finds it. */
    private static final class AddedAnnotation {
        final int pageIndex;
        final String name;

        AddedAnnotation(int pageIndex, String name) {
            this.pageIndex = pageIndex;
            this.name = name;
        }
    }

    private final PDFView view;
    private final List<AddedAnnotation> undoStack = new ArrayList<>();
    private final Path strokePath = new Path();
    private final List<PointF> strokePoints = new ArrayList<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint();
    private int tool = TOOL_NONE;
    private int touchPage = -1;
    private float downX;
    private float downY;
    private RectF dragRect;

    // Settings of the tools.
    public int inkColor = Color.BLUE;
    public float inkWidth = 2f;
    public int highlightColor = Color.YELLOW;
    // Size of the text of notes and dates: the PDF engine writes them in Helvetica 10.
    public float textSize = 10f;
    public String noteText = "";
    public String dateFormat = "dd/MM/yyyy";
    public String author = "";
    public EditCallback callback;

    public PdfPageEditor(PDFView view) {
        this.view = view;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        highlightPaint.setStyle(Paint.Style.FILL);
    }

    public int getTool() {
        return tool;
    }

    /** Chooses the tool (TOOL_*); TOOL_NONE gives touches back to scrolling and zooming. */
    public void setTool(int tool) {
        this.tool = tool;
        cancelGesture();
        view.invalidate();
    }

    public boolean isActive() {
        return tool != TOOL_NONE;
    }

    public int getUndoCount() {
        return undoStack.size();
    }

    /** Handles a touch while a tool is chosen; false when no tool is chosen. */
    public boolean onTouchEvent(MotionEvent event) {
        if (tool == TOOL_NONE || view.pdfFile == null || view.annotationHelper == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchPage = pageAt(x, y);
                downX = x;
                downY = y;
                strokePath.reset();
                strokePoints.clear();
                if (touchPage >= 0 && tool == TOOL_INK) {
                    strokePath.moveTo(x, y);
                    strokePoints.add(new PointF(x, y));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchPage < 0) {
                    return true;
                }
                if (tool == TOOL_INK) {
                    strokePath.lineTo(x, y);
                    strokePoints.add(new PointF(x, y));
                } else if (tool == TOOL_HIGHLIGHT || tool == TOOL_TEXT_MARKUP) {
                    dragRect = new RectF(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
                }
                view.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (touchPage >= 0) {
                    finishGesture(x, y);
                }
                cancelGesture();
                view.invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelGesture();
                view.invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Draws the stroke or highlight box being made. */
    public void draw(Canvas canvas) {
        if (tool == TOOL_INK && !strokePoints.isEmpty()) {
            strokePaint.setColor(inkColor);
            strokePaint.setStrokeWidth(inkWidth * pageScale(touchPage));
            canvas.drawPath(strokePath, strokePaint);
        } else if ((tool == TOOL_HIGHLIGHT || tool == TOOL_TEXT_MARKUP) && dragRect != null) {
            highlightPaint.setColor(highlightColor);
            highlightPaint.setAlpha(100);
            canvas.drawRect(dragRect, highlightPaint);
        }
    }

    private void cancelGesture() {
        touchPage = -1;
        dragRect = null;
        strokePoints.clear();
        strokePath.reset();
    }

    private void finishGesture(float x, float y) {
        int page = touchPage;
        switch (tool) {
            case TOOL_INK:
                if (strokePoints.size() > 1) {
                    List<PointF> points = new ArrayList<>();
                    for (PointF p : strokePoints) {
                        points.add(toPage(page, p.x, p.y));
                    }
                    addInk(page, points);
                }
                break;
            case TOOL_HIGHLIGHT: {
                PointF a = toPage(page, Math.min(downX, x), Math.min(downY, y));
                PointF b = toPage(page, Math.max(downX, x), Math.max(downY, y));
                // A tap without a drag marks one line of text height around the point.
                if (Math.abs(b.y - a.y) < 4f) {
                    a.y += 6f;
                    b.y -= 6f;
                }
                addHighlight(page, new RectF(a.x, a.y, b.x, b.y));
                break;
            }
            case TOOL_TEXT_MARKUP:
                markText(page, toPage(page, Math.min(downX, x), Math.min(downY, y)), toPage(page, Math.max(downX, x), Math.max(downY, y)));
                break;
            case TOOL_NOTE:
                if (noteText != null && !noteText.isEmpty()) {
                    PointF p = toPage(page, x, y);
                    addText(page, p.x, p.y, noteText);
                }
                break;
            case TOOL_DATE: {
                PointF p = toPage(page, x, y);
                addText(page, p.x, p.y, new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date()));
                break;
            }
            case TOOL_ERASER: {
                PointF p = toPage(page, x, y);
                eraseAt(page, p.x, p.y);
                break;
            }
            default:
                break;
        }
    }

    // Page geometry

    /** The page under the view point, or -1. */
    public int pageAt(float x, float y) {
        if (view.pdfFile == null) {
            return -1;
        }
        for (int page = 0; page < view.pdfFile.pagesCount; page++) {
            if (view.getPageRect(page).contains(x, y)) {
                return page;
            }
        }
        return -1;
    }

    /** View pixels per PDF point on the page at the current zoom. */
    private float pageScale(int page) {
        if (page < 0 || view.pdfFile == null) {
            return 1f;
        }
        SizeF original = view.pdfFile.getOriginalPageSize(page);
        return view.getPageRect(page).width() / original.getWidth();
    }

    /** A view point as a point of the page in PDF units (origin bottom left, y up). */
    public PointF toPage(int page, float x, float y) {
        RectF rect = view.getPageRect(page);
        SizeF original = view.pdfFile.getOriginalPageSize(page);
        float px = (x - rect.left) / rect.width() * original.getWidth();
        float py = original.getHeight() - (y - rect.top) / rect.height() * original.getHeight();
        return new PointF(px, py);
    }

    // Annotations (page units)

    private PdfiumCore core() {
        return view.annotationHelper.pdfiumCore;
    }

    private PdfDocument document() {
        return view.annotationHelper.document;
    }

    private int documentPage(int page) {
        return view.pdfFile.documentPage(page);
    }

    /** A yellow (highlightColor) highlight over the rectangle; rect in page units, top > bottom. */
    public String addHighlight(int page, RectF rect) {
        float left = Math.min(rect.left, rect.right);
        float right = Math.max(rect.left, rect.right);
        float top = Math.max(rect.top, rect.bottom);
        float bottom = Math.min(rect.top, rect.bottom);
        PdfiumCore core = core();
        int documentPage = documentPage(page);
        long handle = core.createAnnotation(documentPage, SUBTYPE_HIGHLIGHT, document());
        core.setAnnotationRect(handle, left, top, right, bottom);
        core.setAttachmentPoints(handle, left, top, right, bottom);
        core.setAnnotationColor(Color.red(highlightColor), Color.green(highlightColor), Color.blue(highlightColor), handle);
        return finishAnnotation(page, handle);
    }

    /**
     * The characters whose boxes meet the dragged box (a: top left, b: bottom right, page units) become the
     * view's text selection, which HighlightDrawer marks: a line under it, or through it for strike-out.
     */
    public void markText(int page, PointF a, PointF b) {
        int documentPage = documentPage(page);
        int first = -1;
        int last = -1;
        for (int i = 0; i < core().countCharactersOnPage(document(), documentPage); i++) {
            PdfiumCore.RectangleF box = core().getCharBox(documentPage, i, document());
            if (box != null && box.right >= a.x && box.left <= b.x && box.top >= b.y && box.bottom <= a.y) {
                first = first < 0 ? i : first;
                last = i;
            }
        }
        if (first < 0) {
            return;
        }
        boolean strikeOut = view.getEditState() == 2131363058;
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(view.getContext());
        int color = strikeOut ? prefs.getInt(String.valueOf(com.solmerel.signature.R.id.btnStrikeThrough), Color.RED)
                : prefs.getInt("under_line_container", Color.BLACK);
        view.coordinateMapper.pageIndex = documentPage;
        view.coordinateMapper.selectionStart = first;
        view.coordinateMapper.selectionEnd = last + 1;
        long handle = core().createAnnotation(documentPage, strikeOut ? 12 : 10, document());
        new app.annotation.HighlightDrawer(view).addHighlight(documentPage, Color.red(color), Color.green(color),
                Color.blue(color), handle, strikeOut ? 1 : 2);
        // addHighlight names the mark-up itself; an unnamed one (nothing drawn) has nothing to undo.
        String name = core().getAnnotationName(handle);
        if (!name.isEmpty()) {
            undoStack.add(new AddedAnnotation(page, name));
        }
        pageChanged(page);
    }

    /** A freehand stroke through the points (page units). */
    public String addInk(int page, List<PointF> points) {
        StringBuilder sb = new StringBuilder();
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (PointF p : points) {
            sb.append(p.x).append(',').append(p.y).append(',');
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        PdfiumCore core = core();
        long handle = core.createInkAnnotation(document(), documentPage(page), minX, minY, inkWidth, inkColor,
                Color.alpha(inkColor), inkColor, inkColor, sb.toString());
        float pad = inkWidth;
        core.setAnnotationRect(handle, minX - pad, maxY + pad, maxX + pad, minY - pad);
        return finishAnnotation(page, handle);
    }

    /** A text box (free text, Helvetica 10, black) whose top left corner is at (x, y) in page units. */
    public String addText(int page, float x, float y, String text) {
        PdfiumCore core = core();
        long handle = core.createAnnotation(documentPage(page), SUBTYPE_FREE_TEXT, document());
        float width = Math.max(20f, text.length() * textSize * 0.6f + 4f);
        float height = textSize * 1.4f + 4f;
        core.setAnnotationRect(handle, x, y, x + width, y - height);
        core.setAnnotationContents(handle, text);
        return finishAnnotation(page, handle);
    }

    /** Names the new annotation, builds its appearance, records it for undo and redraws the page. */
    private String finishAnnotation(int page, long handle) {
        PdfiumCore core = core();
        String name = "edit-" + UUID.randomUUID();
        core.setAnnotationName(handle, name);
        if (author != null && !author.isEmpty()) {
            core.setAnnotationAuthor(handle, author);
        }
        core.setAnnotationDate(handle, new SimpleDateFormat("'D:'yyyyMMddHHmmss", Locale.US).format(new Date()));
        core.closeAnnotation(handle);
        try {
            core.updateAnnotationAppearance(document(), documentPage(page), name);
        } catch (RuntimeException | LinkageError e) {
            // The appearance could not be built (e.g. the engine's font files are missing): the
            // annotation is kept without one, and viewers build their own.
        }
        undoStack.add(new AddedAnnotation(page, name));
        pageChanged(page);
        return name;
    }

    /** Removes the topmost annotation whose box holds the point (page units); false if none. */
    public boolean eraseAt(int page, float x, float y) {
        PdfiumCore core = core();
        int documentPage = documentPage(page);
        long count = core.getAnnotationCount(document(), documentPage);
        for (int i = (int) count - 1; i >= 0; i--) {
            long handle = core.openAnnotation(document(), documentPage, i);
            RectF box = core.getAnnotationRect(handle);
            String name = core.getAnnotationName(handle);
            core.closeAnnotation(handle);
            // getAnnotationRect gives top as the larger y.
            float top = Math.max(box.top, box.bottom);
            float bottom = Math.min(box.top, box.bottom);
            if (x >= box.left && x <= box.right && y >= bottom && y <= top) {
                core.removeAnnotation(document(), documentPage, i);
                for (int k = undoStack.size() - 1; k >= 0; k--) {
                    AddedAnnotation added = undoStack.get(k);
                    if (added.pageIndex == page && added.name.equals(name)) {
                        undoStack.remove(k);
                    }
                }
                pageChanged(page);
                return true;
            }
        }
        return false;
    }

    /** Takes back the last added annotation; false when there is nothing to undo. */
    public boolean undo() {
        if (undoStack.isEmpty()) {
            return false;
        }
        AddedAnnotation last = undoStack.remove(undoStack.size() - 1);
        int index = view.annotationHelper.indexOfAnnotation(documentPage(last.pageIndex), last.name);
        if (index >= 0) {
            core().removeAnnotation(document(), documentPage(last.pageIndex), index);
        }
        pageChanged(last.pageIndex);
        return true;
    }

    private void pageChanged(int page) {
        view.refreshPage(page, null);
        if (callback != null) {
            callback.onDocumentEdited(page, undoStack.size());
        }
    }
}
