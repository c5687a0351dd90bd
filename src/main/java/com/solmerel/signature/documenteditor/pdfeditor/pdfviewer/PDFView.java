/*
 * Shows an opened PDF as a strip of pages, each rendered to a bitmap and drawn at the document's
 * current offset and zoom. A load builder carries the options: load() releases any earlier
 * document, opens the new one and builds its page layout. Positioning waits until the view has a
 * size, either at once or on the first onSizeChanged. Every move goes through moveTo, which clamps
 * the offsets, updates the current page from the view centre and redraws. onDraw renders missing
 * bitmaps and drops the whole cache when the zoom changes. Touches go first to the page editor and
 * then to the scroll, fling and pinch detectors; a fling is stepped in computeScroll and may end
 * in a page snap.
 */
package com.solmerel.signature.documenteditor.pdfeditor.pdfviewer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.SizeF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import app.annotation.FitPolicy;
import app.pdf.document.PdfAnnotationHelper;
import app.pdf.document.PdfCoordinateMapper;
import app.pdf.document.PdfFile;
import app.pdf.document.ScrollState;
import app.pdf.scroll.ScrollHandle;
import edit.EditExecutor;
import listener.PageChangeListener;
import listeners.CacheKind;
import listeners.ConversionScreen;
import source.DocumentSource;
import viewer.OnErrorListener;

/**
 * Shows the pages of a PDF one after the other (down, or across with swipeHorizontal), drawn by
 * the PDF engine; scrolls, flings and zooms by touch. Documents are opened through fromUri() /
 * fromFile() and the returned builder's load().
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    /**
     * Bounds applied by zoomTo and zoomCenteredTo; at zoom 1 pages have the sizes PdfFile computed
     * for the view.
     */
    public static final float MIN_ZOOM = 1.0f;
    public static final float MAX_ZOOM = 5.0f;
    // Longest side of a page bitmap; larger pages are drawn scaled up from it.
    private static final int MAX_BITMAP_SIZE = 2048;

    /**
     * Null before any load, after a failed load and after recycle(); most methods return early
     * while it is null.
     */
    public PdfFile pdfFile;
    /**
     * Created anew on each successful load from the document and its id; recycle() does not clear
     * it.
     */
    public PdfAnnotationHelper annotationHelper;
    // Colour and text state of the fill-and-sign tools.
    public final app.pdf.document.FillSignTextManager annotationManager = new app.pdf.document.FillSignTextManager(this);
    // Highlight, ink, note, date and eraser tools; while one is chosen touches edit the page.
    public final PdfPageEditor pageEditor = new PdfPageEditor(this);
    public final PdfCoordinateMapper coordinateMapper = new PdfCoordinateMapper();
    /**
     * Holds the scroller that onFling starts and computeScroll steps, and the flinging flag that
     * decides whether a touch-up or the end of the animation runs the page snap.
     */
    public final ScrollState scrollState;
    public EditExecutor editExecutor;
    /**
     * load() and setSwipeVertical() keep this and swipeHorizontal opposite; layout, clamping,
     * flinging and tap mapping all read swipeVertical.
     */
    public boolean swipeVertical = true;
    public boolean swipeHorizontal = false;
    /**
     * When set, onDraw fills the background with black and draws pages through nightPaint.
     */
    public boolean nightMode = false;
    /**
     * Index among the shown pages; it differs from the document's page number when the builder's
     * pages() picked a subset. Updated by updateCurrentPage from the view centre, and by jumpTo.
     */
    public int currentPage = 0;
    // Offset along the scroll axis of the document start (0 or negative).
    public float verticalOffset;
    // Text of each page, read once for text selection.
    public final Map<Integer, String> pageTextCache = new HashMap<>();

    // Editing hooks of the viewer's tools.
    public final AnnotationOverlay annotationOverlay = new AnnotationOverlay();
    public final ScrollAnimator scrollAnimator = new ScrollAnimator();
    public final PointMapper pointMapper = new PointMapper();
    public final DrawingLayer drawingLayer = new DrawingLayer();
    public final Magnifier magnifier = new Magnifier();
    public final ChangeTracker changeTracker = new ChangeTracker();
    public final CoordinateConverter coordinateConverter = new CoordinateConverter();
    public final ZoomHandler zoomHandler = new ZoomHandler();
    public final Overlay overlay = new Overlay();
    public final AnnotationEditor annotationEditor = new AnnotationEditor();
    public final ShapeDrawer shapeDrawer = new ShapeDrawer();
    /**
     * Built in the constructor because it needs the context.
     */
    public final EditHelper editHelper;
    // Told about taps on a page while something waits to be placed (annotationOverlay).
    public OnPageTapListener pageTapListener;

    /**
     * Created on the first load and kept for later loads; getPageBitmap also renders through it.
     */
    private PdfiumCore pdfiumCore;
    /**
     * Builder of the last load; its listeners and options are read later, during layout, drawing,
     * touch and page snap.
     */
    private PdfLoadBuilder config;
    private ScrollHandle scrollHandle;
    /**
     * Position of the document's top-left corner in view pixels. It is 0 or negative when the
     * content is larger than the view, and a positive centring gap when it is smaller. Only moveTo
     * sets it.
     */
    private float currentXOffset = 0f;
    private float currentYOffset = 0f;
    /**
     * Always within MIN_ZOOM..MAX_ZOOM, because it is set only through zoomTo and by the reset to
     * 1 in onDocumentLaidOut.
     */
    private float zoom = 1f;
    /**
     * -1 means no editing tool is active, as finishEditing sets it.
     */
    private int editState = -1;
    private int stateMode = 0;
    private boolean outLinkEnabled = true;
    private boolean magnifierVisible = false;
    /**
     * Gap between pages in pixels, converted from the builder's spacing in dp.
     */
    private int spacingPx = 0;
    /**
     * Starts true and becomes false only after a load succeeds; onDraw and onSizeChanged do
     * nothing while it is true.
     */
    private boolean recycled = true;
    /**
     * Cached renders keyed by shown page index, all made at bitmapZoom. The view recycles them
     * when it drops them.
     */
    private final Map<Integer, Bitmap> pageBitmaps = new HashMap<>();
    /**
     * Starts at -1 so that the first onDraw always sees a zoom change and starts a fresh cache.
     */
    private float bitmapZoom = -1f;
    private final Paint pagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint nightPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    /**
     * True from onScaleBegin to onScaleEnd, so that onScroll does not move the document during a
     * pinch; onScale moves it instead.
     */
    private boolean scaling = false;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A RelativeLayout is a ViewGroup, and a ViewGroup skips onDraw by default; pages are
        // drawn there, so drawing must be switched on.
        setWillNotDraw(false);
        scrollState = new ScrollState(context);
        editHelper = new EditHelper(context);
        // Each colour channel becomes 255 minus itself and alpha is unchanged, so white paper
        // (255) turns black (0) in night mode.
        ColorMatrix invert = new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
        nightPaint.setColorFilter(new ColorMatrixColorFilter(invert));
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /** The activity this view is shown in. */
    public Activity getActivity() {
        // Walks the ContextWrapper chain down through base contexts until it reaches an Activity.
        // It returns null when the chain ends without one, for example for an application context.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * On load the Uri is opened read-only through the content resolver.
     */
    public PdfLoadBuilder fromUri(Uri uri) {
        return new PdfLoadBuilder(this, uri, null);
    }

    public PdfLoadBuilder fromFile(File file) {
        return new PdfLoadBuilder(this, null, file);
    }

    /**
     * Same as fromUri.
     */
    public PdfLoadBuilder newLoader(Uri uri) {
        return fromUri(uri);
    }

    /** Copies a file (the worker keeps in-progress copies of edited documents with it). */
    public static void copyFile(File source, File target) throws IOException {
        // Reads 8 KB at a time until read returns -1, overwriting the target. Try-with-resources
        // closes both streams even when a read or write throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void load(PdfLoadBuilder builder) {
        // The old document, its bitmaps and its scroll handle are released before the new builder
        // replaces config.
        recycle();
        config = builder;
        swipeHorizontal = builder.swipeHorizontal;
        swipeVertical = !builder.swipeHorizontal;
        // The builder gives spacing in dp; for example, 10 dp at density 2.75 gives 27.5, which
        // rounds to 28 px.
        spacingPx = Math.round(builder.spacing * getResources().getDisplayMetrics().density);
        // the handle is kept only once it is laid out: its myDestroyLayout needs that
        scrollHandle = null;
        ParcelFileDescriptor descriptor = null;
        try {
            // Identifies the document to the annotation helper: the source's string form, the
            // file's absolute path or the Uri string.
            String documentId;
            if (builder.documentSource != null) {
                documentId = String.valueOf(builder.documentSource);
            } else if (builder.file != null) {
                // On success the descriptor stays open with the document; this method closes it
                // only when loading fails.
                descriptor = ParcelFileDescriptor.open(builder.file, ParcelFileDescriptor.MODE_READ_ONLY);
                documentId = builder.file.getAbsolutePath();
            } else {
                descriptor = getContext().getContentResolver().openFileDescriptor(builder.uri, "r");
                documentId = builder.uri.toString();
            }
            if (pdfiumCore == null) {
                pdfiumCore = new PdfiumCore(getContext());
            }
            // A DocumentSource builds its own document, so the descriptor stays null on that path.
            PdfDocument document = builder.documentSource != null
                    ? builder.documentSource.createDocument(getContext(), pdfiumCore, builder.password)
                    : pdfiumCore.newDocument(descriptor, builder.password);
            // A builder whose fitPolicy was set to null falls back to WIDTH.
            FitPolicy fitPolicy = builder.fitPolicy != null ? builder.fitPolicy : FitPolicy.WIDTH;
            pdfFile = new PdfFile(pdfiumCore, document, fitPolicy, swipeVertical, spacingPx, builder.pages);
            annotationHelper = new PdfAnnotationHelper(this, pdfiumCore, document, documentId);
            // Cleared before the layout below, because onSizeChanged only lays out a document that
            // is not recycled.
            recycled = false;
            scrollHandle = builder.scrollHandle;
            if (scrollHandle != null) {
                scrollHandle.setupLayout(this);
            }
            // If the view already has a size, the document is placed now; otherwise the first
            // onSizeChanged from 0x0 does it.
            if (getWidth() > 0 && getHeight() > 0) {
                onDocumentLaidOut();
            }
        } catch (Throwable t) {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            recycled = true;
            pdfFile = null;
            if (builder.errorListener != null) {
                builder.errorListener.onError(t);
            } else {
                Log.e(TAG, "load pdf error", t);
            }
        }
    }

    /** Runs once both the document and the view size are known. */
    private void onDocumentLaidOut() {
        // Page sizes are fitted to the current view, the zoom goes back to 1, and bitmaps of any
        // earlier size are dropped before positioning.
        pdfFile.recalculatePageSizes(getWidth(), getHeight());
        zoom = 1f;
        clearBitmaps();
        // A non-negative defaultPage is clamped by jumpTo to the shown pages; a negative one shows
        // the start. After that the load listener gets the shown page count and the page listeners
        // get the current page.
        if (config.defaultPage >= 0) {
            jumpTo(config.defaultPage);
        } else {
            moveTo(0, 0);
        }
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.onLoadComplete(pdfFile.pagesCount);
        }
        notifyPageChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The first real size after 0x0 does the full first layout.
        super.onSizeChanged(w, h, oldw, oldh);
        if (pdfFile != null && !recycled && w > 0 && h > 0) {
            if (oldw == 0 && oldh == 0) {
                onDocumentLaidOut();
            } else {
                // Later size changes keep the reading position. The 0..1 position is read before
                // page sizes change and set again after, so a rotation at 0.5 still shows the
                // middle of the document.
                float position = getPositionOffset();
                pdfFile.recalculatePageSizes(w, h);
                clearBitmaps();
                setPositionOffset(position, true);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window releases the document; showing it again needs a new load.
        recycle();
        super.onDetachedFromWindow();
    }

    /**
     * Releases bitmaps, cached page text, the scroll handle's layout and the document, in that
     * order. config, annotationHelper and the engine instance are kept.
     */
    public void recycle() {
        clearBitmaps();
        pageTextCache.clear();
        if (scrollHandle != null) {
            scrollHandle.myDestroyLayout();
        }
        if (pdfFile != null) {
            pdfFile.dispose();
            pdfFile = null;
        }
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }

    private void clearBitmaps() {
        // Each bitmap is recycled before the map is emptied; a recycled bitmap can no longer be
        // drawn by anyone still holding it.
        for (Bitmap bitmap : pageBitmaps.values()) {
            bitmap.recycle();
        }
        pageBitmaps.clear();
    }

    public float getZoom() {
        return zoom;
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    public int getPageCount() {
        return pdfFile == null ? 0 : pdfFile.pagesCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getSpacingPx() {
        return spacingPx;
    }

    /** Ratio between the page as shown at zoom 1 and the page in PDF units. */
    public float getPageScale(int pageIndex) {
        // No document or an index outside the shown pages gives 1. Otherwise it is shown width
        // over PDF width: a page 612 units wide shown 1080 px wide gives about 1.76.
        if (pdfFile == null || pageIndex < 0 || pageIndex >= pdfFile.pagesCount) {
            return 1f;
        }
        return pdfFile.getPageSize(pageIndex).getWidth() / pdfFile.getOriginalPageSize(pageIndex).getWidth();
    }

    public boolean isSwipeVertical() {
        return swipeVertical;
    }

    public void setSwipeVertical(boolean vertical) {
        // PdfFile received the axis when it was built at load; this changes only the view's own
        // flags.
        swipeVertical = vertical;
        swipeHorizontal = !vertical;
    }

    public void setNightMode(boolean nightMode) {
        // onDraw also paints this colour behind the pages, so the two must agree.
        this.nightMode = nightMode;
        setBackgroundColor(nightMode ? Color.BLACK : Color.LTGRAY);
        invalidate();
    }

    public void setEditState(int editState) {
        // Redraws so that tool overlays follow the new state.
        this.editState = editState;
        invalidate();
    }

    public int getEditState() {
        return editState;
    }

    public void setStateMode(int stateMode) {
        this.stateMode = stateMode;
    }

    public int getStateMode() {
        return stateMode;
    }

    public void setOutLinkEnability(boolean enabled) {
        this.outLinkEnabled = enabled;
    }

    /** Ends the edit in progress: no tool is active any more. */
    public void finishEditing() {
        // Turned off first, so that a tap after this no longer reaches pageTapListener.
        annotationOverlay.placementEnabled = false;
        setEditState(-1);
    }

    public boolean isMagnifierVisible() {
        return magnifierVisible;
    }

    /** True when the whole document fits in the view at the current zoom. */
    public boolean documentFitsView() {
        // No document counts as fitting, which keeps the scroll handle hidden and unmoved.
        if (pdfFile == null) {
            return true;
        }
        float length = pdfFile.getDocLen(zoom);
        return swipeVertical ? length < getHeight() : length < getWidth();
    }

    // Drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pdfFile == null || recycled || getWidth() == 0) {
            return;
        }
        // Every cached bitmap was rendered for the old page size, so any zoom change, including
        // each pinch step, drops them all.
        if (bitmapZoom != zoom) {
            clearBitmaps();
            bitmapZoom = zoom;
        }
        canvas.drawColor(nightMode ? Color.BLACK : Color.LTGRAY);
        for (int page = 0; page < pdfFile.pagesCount; page++) {
            RectF rect = getPageRect(page);
            // A page is skipped only when it lies wholly beyond one edge; a page that is partly
            // visible is rendered and drawn in full.
            if (rect.bottom < 0 || rect.top > getHeight() || rect.right < 0 || rect.left > getWidth()) {
                continue;
            }
            Bitmap bitmap = getPageBitmap(page, rect);
            if (bitmap != null) {
                // The bitmap may be smaller than the rect (see getPageBitmap) and is stretched to
                // fill it; pagePaint filters the scaling.
                canvas.drawBitmap(bitmap, null, rect, nightMode ? nightPaint : pagePaint);
            }
        }
        // Drawn last, so editor marks lie above the pages.
        pageEditor.draw(canvas);
    }

    /** Where the page is drawn in the view. */
    public RectF getPageRect(int page) {
        // The primary offset runs along the scroll axis and the secondary offset across it; both
        // are added to the document's current start. For example, scrolling vertically at y -500,
        // a page with primary offset 1640 has its top at 1140.
        SizeF size = pdfFile.getScaledPageSize(zoom, page);
        float primary = pdfFile.getPageOffset(zoom, page);
        float secondary = pdfFile.getSecondaryPageOffset(zoom, page);
        float left = swipeVertical ? currentXOffset + secondary : currentXOffset + primary;
        float top = swipeVertical ? currentYOffset + primary : currentYOffset + secondary;
        return new RectF(left, top, left + size.getWidth(), top + size.getHeight());
    }

    private Bitmap getPageBitmap(int page, RectF rect) {
        Bitmap bitmap = pageBitmaps.get(page);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        // Limits the longer side to MAX_BITMAP_SIZE. A 2100x4200 rect gives scale 2048/4200 ≈
        // 0.488 and a 1024x2048 bitmap, which is drawn stretched back to the rect; smaller rects
        // keep scale 1.
        float scale = Math.min(1f, MAX_BITMAP_SIZE / Math.max(rect.width(), rect.height()));
        // At least 1 px each way, because a bitmap cannot be created with a zero side.
        int width = Math.max(1, Math.round(rect.width() * scale));
        int height = Math.max(1, Math.round(rect.height() * scale));
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Converts the shown index to the document's page number, which differs when pages()
            // chose a subset.
            int documentPage = pdfFile.documentPage(page);
            pdfiumCore.openPage(pdfFile.pdfDocument, documentPage);
            // The last argument is the builder's annotationRendering flag; it is true when no
            // builder is set.
            pdfiumCore.renderPageBitmap(pdfFile.pdfDocument, bitmap, documentPage, 0, 0, width, height,
                    config == null || config.annotationRendering);
            pageBitmaps.put(page, bitmap);
            return bitmap;
        } catch (Throwable t) {
            Log.e(TAG, "page " + page + " can't be rendered", t);
            if (config != null && config.renderErrorListener != null) {
                config.renderErrorListener.onError(t);
            }
            return null;
        }
    }

    /** Draws the page again from the document; rect is the changed area (may be null). */
    public void refreshPage(int pageIndex, RectF rect) {
        // Only this page's bitmap and text are dropped; the next draw renders the page again in
        // full and text selection reads it again.
        Bitmap bitmap = pageBitmaps.remove(pageIndex);
        if (bitmap != null) {
            bitmap.recycle();
        }
        pageTextCache.remove(pageIndex);
        invalidate();
    }

    /**
     * This method and the two below all lead to refreshPage.
     */
    public void refreshPageArea(int pageIndex, RectF rect) {
        refreshPage(pageIndex, rect);
    }

    public void applyPageRect(int pageIndex, RectF rect) {
        refreshPage(pageIndex, rect);
    }

    public void invalidatePageRect(int pageIndex, RectF rect) {
        refreshPage(pageIndex, rect);
    }

    /** Everything is drawn again from the document. */
    public void redraw() {
        // Drops every bitmap, so each visible page is rendered again from the document.
        clearBitmaps();
        invalidate();
    }

    /** Maps a rectangle in PDF page units (y up) of the current page into view pixels, in place. */
    public void transformRect(com.desoline.android.pdfreader.pdfium.PdfiumCore.RectangleF rect, int offset, float pageHeight, float scale, boolean horizontal) {
        // PDF y grows upward, so y is flipped against pageHeight, scaled, and then offset is added
        // to top and bottom only. For example, pageHeight 792, scale 2, offset 100 and top 700
        // give (792-700)*2+100 = 284. The x values are only scaled.
        float left = rect.left * scale;
        float right = rect.right * scale;
        float top = (pageHeight - rect.top) * scale + offset;
        float bottom = (pageHeight - rect.bottom) * scale + offset;
        rect.left = left;
        rect.right = right;
        rect.top = top;
        rect.bottom = bottom;
    }

    // Moving

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    public void jumpTo(int page, boolean withAnimation) {
        if (pdfFile == null) {
            return;
        }
        // Clamped to the shown pages: with 5 pages, 9 becomes 4 and -3 becomes 0.
        page = Math.max(0, Math.min(page, pdfFile.pagesCount - 1));
        // Puts the page start at the view's edge; moveTo clamps it, so near the document end the
        // page stops lower than the edge.
        float offset = -pdfFile.getPageOffset(zoom, page);
        if (swipeVertical) {
            moveTo(currentXOffset, offset);
        } else {
            moveTo(offset, currentYOffset);
        }
        if (currentPage != page) {    // the asked page is the one shown, even when a short page leaves the centre to the next
            currentPage = page;
            notifyPageChanged();
        }
    }

    public void moveTo(float offsetX, float offsetY) {
        moveTo(offsetX, offsetY, true);
    }

    /** Moves the document start to (offsetX, offsetY), kept within the document's bounds. */
    public void moveTo(float offsetX, float offsetY, boolean moveHandle) {
        if (pdfFile == null) {
            return;
        }
        float documentLength = pdfFile.getDocLen(zoom);
        if (swipeVertical) {
            float pageWidth = pdfFile.getMaxPageWidth() * zoom;
            // Across the scroll axis, content narrower than the view is centred and wider content
            // is clamped. For example, a view 1080 wide and pages 1620 wide at zoom 1.5 keep x
            // within [-540, 0].
            offsetX = pageWidth < getWidth() ? getWidth() / 2f - pageWidth / 2 : Math.max(Math.min(offsetX, 0), getWidth() - pageWidth);
            // Along the axis the same rule applies: a document shorter than the view is centred,
            // otherwise y stays within [height - length, 0]. For example, height 2000 and length
            // 9000 keep y within [-7000, 0].
            offsetY = documentLength < getHeight() ? (getHeight() - documentLength) / 2 : Math.max(Math.min(offsetY, 0), getHeight() - documentLength);
            verticalOffset = offsetY;
        } else {
            float pageHeight = pdfFile.getMaxPageHeight() * zoom;
            offsetY = pageHeight < getHeight() ? getHeight() / 2f - pageHeight / 2 : Math.max(Math.min(offsetY, 0), getHeight() - pageHeight);
            offsetX = documentLength < getWidth() ? (getWidth() - documentLength) / 2 : Math.max(Math.min(offsetX, 0), getWidth() - documentLength);
            verticalOffset = offsetX;
        }
        currentXOffset = offsetX;
        currentYOffset = offsetY;
        // The handle moves only when the caller asks and the document is longer than the view.
        if (scrollHandle != null && moveHandle && !documentFitsView()) {
            scrollHandle.setScroll(getPositionOffset());
        }
        // Runs after the offsets are stored, because updateCurrentPage reads them.
        updateCurrentPage();
        invalidate();
    }

    public void moveRelativeTo(float dx, float dy) {
        moveTo(currentXOffset + dx, currentYOffset + dy);
    }

    /** Position along the scroll axis, from 0 (start) to 1 (end). */
    public float getPositionOffset() {
        if (pdfFile == null) {
            return 0;
        }
        // Scrollable length is document length minus view length; 9000 - 2000 gives 7000. When the
        // document fits, this is 0 or less and the position is 0.
        float length = pdfFile.getDocLen(zoom) - (swipeVertical ? getHeight() : getWidth());
        if (length <= 0) {
            return 0;
        }
        float offset = swipeVertical ? -currentYOffset : -currentXOffset;
        // With y at -3500 and a length of 7000 this gives 0.5; the result is clamped to 0..1.
        return Math.max(0, Math.min(1, offset / length));
    }

    public void setPositionOffset(float progress, boolean moveHandle) {
        if (pdfFile == null) {
            return;
        }
        // The inverse of getPositionOffset: 0.5 of 7000 gives y -3500. moveTo clamps and centres,
        // so a document that fits is centred whatever the progress.
        float length = pdfFile.getDocLen(zoom) - (swipeVertical ? getHeight() : getWidth());
        if (swipeVertical) {
            moveTo(currentXOffset, -length * progress, moveHandle);
        } else {
            moveTo(-length * progress, currentYOffset, moveHandle);
        }
    }

    public void setPositionOffset(float progress) {
        setPositionOffset(progress, true);
    }

    /** The visible pages are worked out again (after the view was scrolled from outside) and redrawn. */
    public void loadPages() {
        if (pdfFile != null) {
            updateCurrentPage();
        }
        invalidate();
    }

    private void updateCurrentPage() {
        // The view centre in document coordinates: y -3500 and a height of 2000 give 4500, and the
        // page at that offset becomes current.
        float center = swipeVertical ? -currentYOffset + getHeight() / 2f : -currentXOffset + getWidth() / 2f;
        int page = pdfFile.getPageAtOffset(center, zoom);
        if (page != currentPage) {
            currentPage = page;
            notifyPageChanged();
        }
    }

    private void notifyPageChanged() {
        // Nothing is sent before a document has been loaded.
        if (pdfFile == null || config == null) {
            return;
        }
        if (scrollHandle != null) {
            // The handle gets a 1-based number; the listeners get the 0-based index.
            scrollHandle.setPageNum(currentPage + 1, pdfFile.pagesCount);
        }
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(currentPage, pdfFile.pagesCount);
        }
        if (config.pageListener != null) {
            config.pageListener.onPageChanged(currentPage);
        }
    }

    /** With page snap on, the page nearest to the view centre is moved into place. */
    public void performPageSnap() {
        if (pdfFile == null || config == null || !config.pageSnap) {
            return;
        }
        // jumpTo puts the start of the current page, the one at the view centre, at the view's
        // edge.
        jumpTo(currentPage);
    }

    // Zooming

    public void zoomTo(float zoom) {
        // Clamps only; it neither moves nor redraws, so callers follow it with moveTo.
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Zooms keeping the point (pivotX, pivotY) of the view where it is. */
    public void zoomCenteredTo(float newZoom, float pivotX, float pivotY) {
        // Clamping before the ratio is taken keeps the ratio true: at zoom 5, asking for 6 gives
        // ratio 1 and no move.
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        float ratio = newZoom / zoom;
        zoomTo(newZoom);
        // Distances from the pivot to the document start grow by the ratio. Zooming 1 to 2 with
        // pivot x 540 and offset 0 gives x 540 - 540*2 = -540, so the point under the pivot stays.
        // Near the edges moveTo clamps, and the point can shift.
        moveTo(pivotX - (pivotX - currentXOffset) * ratio, pivotY - (pivotY - currentYOffset) * ratio);
    }

    public void resetZoom() {
        zoomCenteredTo(MIN_ZOOM, getWidth() / 2f, getHeight() / 2f);
    }

    // Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch the page editor consumes never scrolls or zooms.
        if (pageEditor.onTouchEvent(event)) {
            return true;
        }
        // With swipe turned off or no document, scrolling and zooming by touch are skipped.
        if (pdfFile == null || (config != null && !config.swipeEnabled)) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleGestureDetector.onTouchEvent(event);
        // The gesture detector is called first in the expression, so it sees every event even when
        // the scale detector handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (scrollHandle != null) {
                scrollHandle.hideDelayed();
            }
            // After a fling, the snap waits until computeScroll sees the animation end.
            if (!scrollState.flinging) {
                performPageSnap();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller runs, each frame moves to its position, and moveTo clamps it; when a
        // fling has ended, the flag is cleared and the page snap runs once.
        if (scrollState.scroller.computeScrollOffset()) {
            moveTo(scrollState.scroller.getCurrX(), scrollState.scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (scrollState.flinging) {
            scrollState.flinging = false;
            performPageSnap();
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A finger going down stops any fling. Returning true marks the down as handled, so
            // the view keeps receiving the gesture.
            scrollState.scroller.forceFinished(true);
            scrollState.flinging = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scaling) {
                return false;
            }
            // The detector reports the previous position minus the current one, so the distances
            // are negated to follow the finger.
            moveRelativeTo(-distanceX, -distanceY);
            if (scrollHandle != null && !documentFitsView()) {
                scrollHandle.show();
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (pdfFile == null) {
                return false;
            }
            float length = pdfFile.getDocLen(zoom);
            int minX;
            int minY;
            if (swipeVertical) {
                // The fling may run from how far the content reaches beyond the view up to 0. For
                // example, length 9000 and height 2000 give minY -7000.
                minX = (int) -(pdfFile.getMaxPageWidth() * zoom - getWidth());
                minY = (int) -(length - getHeight());
            } else {
                minX = (int) -(length - getWidth());
                minY = (int) -(pdfFile.getMaxPageHeight() * zoom - getHeight());
            }
            scrollState.flinging = true;
            scrollState.scroller.fling((int) currentXOffset, (int) currentYOffset, (int) velocityX, (int) velocityY,
                    Math.min(minX, 0), 0, Math.min(minY, 0), 0);
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (annotationOverlay.placementEnabled && pageTapListener != null && pdfFile != null) {
                // Finds the page at the tap's position along the scroll axis, in document
                // coordinates.
                int page = pdfFile.getPageAtOffset(swipeVertical ? e.getY() - currentYOffset : e.getX() - currentXOffset, zoom);
                RectF rect = getPageRect(page);
                // Taps in the gap between pages, or beside a narrower page, fall through to
                // performClick. As an example, with left 100 and width 800, a tap at x 500 gives
                // 0.5.
                if (rect.contains(e.getX(), e.getY())) {
                    // Position on the page from its left and top, as a fraction of its size.
                    pageTapListener.onPageTap(page, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
            }
            performClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (config != null && !config.doubleTapEnabled) {
                return false;
            }
            // Double taps cycle the zoom 1 → 1.75 → 3 → 1; a zoom of 2 goes to 3, and 3 or more
            // resets.
            if (zoom < 1.75f) {
                zoomCenteredTo(1.75f, e.getX(), e.getY());
            } else if (zoom < 3f) {
                zoomCenteredTo(3f, e.getX(), e.getY());
            } else {
                resetZoom();
            }
            return true;
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaling = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous scale event, so multiplying it into the
            // current zoom accumulates the pinch around its focus point.
            zoomCenteredTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            scaling = false;
        }
    }

    // Editing hooks used by the viewer's tools.

    /** Placement of a shape, image, date or signature on the page. */
    public final class AnnotationOverlay {
        public boolean placementEnabled;
        public int shapeType;
        public boolean signatureMode;
        // Turn of the item being placed, in degrees.
        public int rotation;

        public void rotate(int degrees) {
            // Adding 360 keeps the result within 0..359 for turns down to -360. For example,
            // rotation 90 and degrees -180 give 270.
            rotation = (rotation + degrees + 360) % 360;
            invalidate();
        }

        public void setShapeType(int shapeType) {
            this.shapeType = shapeType;
            invalidate();
        }

        public void setSignatureMode(boolean signatureMode) {
            this.signatureMode = signatureMode;
            invalidate();
        }
    }

    /**
     * Stops a fling without snapping: the flag is cleared, so computeScroll will not snap when it
     * next runs.
     */
    public final class ScrollAnimator {
        public void stop() {
            scrollState.scroller.forceFinished(true);
            scrollState.flinging = false;
        }
    }

    public final class PointMapper {
        /** A point of the view (x, y) as a point on its page, in page units at zoom 1. */
        public Point mapToPage(float x, float y) {
            if (pdfFile == null) {
                // With no document, the view point is returned truncated.
                return new Point((int) x, (int) y);
            }
            int page = pdfFile.getPageAtOffset(swipeVertical ? y - currentYOffset : x - currentXOffset, zoom);
            RectF rect = getPageRect(page);
            // Dividing by zoom gives units at zoom 1: x 700, page left 100 and zoom 2 give 300.
            // Points outside the page give values outside its size, including negative ones.
            return new Point((int) ((x - rect.left) / zoom), (int) ((y - rect.top) / zoom));
        }
    }

    public final class CoordinateConverter {
        public Point toPagePoint(int x, int y) {
            return pointMapper.mapToPage(x, y);
        }
    }

    public final class DrawingLayer {
        public void reloadSettings() {
            invalidate();
        }

        public void refresh() {
            invalidate();
        }
    }

    /**
     * The fractions run from 0 at the page's left and top edges to 1 at the right and bottom.
     */
    public interface OnPageTapListener {
        void onPageTap(int pageIndex, float xFraction, float yFraction);
    }

    /** Enlarged copy of the page under the finger while text is selected. */
    public final class Magnifier {
        public final Object lock = new Object();
        public Bitmap pageBitmap;
        public Bitmap overlayBitmap;
        // Round frame of the enlarged copy.
        public final android.graphics.Path borderPath = new android.graphics.Path();
        public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public void refresh() {
            invalidate();
        }
    }

    /**
     * Set once by markChanged; nothing here clears it.
     */
    public final class ChangeTracker {
        public boolean changed;

        public void markChanged() {
            changed = true;
        }
    }

    public final class ZoomHandler {
        public void increase() {
            // Steps by 1.25 around the view centre: 1 → 1.25 → 1.5625. Decreasing at 1 stays at 1
            // because of the clamp in zoomCenteredTo.
            zoomCenteredTo(zoom * 1.25f, getWidth() / 2f, getHeight() / 2f);
        }

        public void decrease() {
            zoomCenteredTo(zoom / 1.25f, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public final class Overlay {
        public void redraw() {
            invalidate();
        }
    }

    /** Shape drawn by hand with the pencil tool. */
    public final class ShapeDrawer {
        public void reset() {
            invalidate();
        }
    }

    public final class AnnotationEditor {
        public void loadSettings() {
            invalidate();
        }

        public void applySettings() {
            invalidate();
        }
    }

    /** Frame shown over a page while an annotation is edited. */
    public static final class EditHelper extends View {
        public boolean editEnabled;

        public EditHelper(Context context) {
            super(context);
        }
    }

    /** Loads a document given by a source (for example a file of a list row). */
    public final class Configurator extends PdfLoadBuilder {
        /**
         * Bound to this view; load() takes the documentSource path, so uri and file stay null.
         */
        public Configurator(DocumentSource documentSource) {
            super(PDFView.this, null, null);
            this.documentSource = documentSource;
        }
    }

    /** Options of one document load; load() opens the document in the view. */
    public static class PdfLoadBuilder {
        public final PDFView pdfView;
        public final Uri uri;
        public final File file;
        public DocumentSource documentSource;
        /**
         * Index among the shown pages; a negative value shows the document start.
         */
        public int defaultPage = 0;
        /**
         * When false, touches are neither scrolled nor zoomed, though the page editor still
         * receives them.
         */
        public boolean swipeEnabled = true;
        public boolean swipeHorizontal = false;
        public boolean doubleTapEnabled = true;
        public boolean pageSnap = false;
        public boolean enableAntialiasing = true;
        /**
         * Off by default for a builder; rendering uses true only when no builder is set.
         */
        public boolean annotationRendering = false;
        public String password = null;
        /**
         * A null here falls back to WIDTH in load().
         */
        public FitPolicy fitPolicy = FitPolicy.WIDTH;
        public ScrollHandle scrollHandle = null;
        /**
         * In dp; load() converts it to pixels.
         */
        public int spacing = 0;
        public CacheKind onLoadCompleteListener;
        public ConversionScreen onPageChangeListener;
        public PageChangeListener pageListener;
        public OnErrorListener errorListener;
        public OnErrorListener renderErrorListener;
        // Document pages to show (0-based), null for all.
        public int[] pages;

        /**
         * Builders come from fromUri, fromFile, newLoader or Configurator.
         */
        PdfLoadBuilder(PDFView pdfView, Uri uri, File file) {
            this.pdfView = pdfView;
            this.uri = uri;
            this.file = file;
        }

        /** Shows only these document pages (0-based), in this order, e.g. pages(0) for a thumbnail. */
        public PdfLoadBuilder pages(int... pageNumbers) {
            this.pages = pageNumbers;
            return this;
        }

        public PdfLoadBuilder defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public PdfLoadBuilder enableSwipe(boolean enabled) {
            this.swipeEnabled = enabled;
            return this;
        }

        public PdfLoadBuilder swipeHorizontal(boolean horizontal) {
            this.swipeHorizontal = horizontal;
            return this;
        }

        public PdfLoadBuilder enableDoubletap(boolean enabled) {
            this.doubleTapEnabled = enabled;
            return this;
        }

        public PdfLoadBuilder pageSnap(boolean snap) {
            this.pageSnap = snap;
            return this;
        }

        public PdfLoadBuilder enableAntialiasing(boolean enabled) {
            this.enableAntialiasing = enabled;
            return this;
        }

        public PdfLoadBuilder annotationRendering(boolean enabled) {
            this.annotationRendering = enabled;
            return this;
        }

        public PdfLoadBuilder password(String password) {
            this.password = password;
            return this;
        }

        public PdfLoadBuilder fitPolicy(FitPolicy fitPolicy) {
            this.fitPolicy = fitPolicy;
            return this;
        }

        public PdfLoadBuilder scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public PdfLoadBuilder spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public PdfLoadBuilder onLoad(CacheKind listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public PdfLoadBuilder onPageChange(ConversionScreen listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public PdfLoadBuilder onError(OnErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public void load() {
            // Opens the document before returning; failures go to onError, or to the log.
            pdfView.load(this);
        }
    }

    /** The annotation reader/writer of the open document (null before it is loaded). */
    public PdfAnnotationHelper getAnnotator() {
        return annotationHelper;
    }

    public app.pdf.document.FillSignTextManager getAnnotationManager() {
        return annotationManager;
    }
}
