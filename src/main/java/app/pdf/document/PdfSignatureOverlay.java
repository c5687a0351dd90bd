/*
 * Keeps an editable overlay on one page of a PDFView for placing a signature, a preset shape, a
 * text box or a bitmap, and writes the result into the document. The mode field picks the
 * behaviour: 0 and 1 use stroke data saved in preferences, 2 to 5 use preset strokes, 6 and 8
 * delegate to the TextOverlay controller, and 7 shows a bitmap. Position is kept in page units in
 * pageOffsetX and pageOffsetY; updatePath turns it into screen-space bounds using zoom and the
 * view's current offsets, and draw rebuilds the frame and stroke paths from it. Touch drags pile
 * up in dragOffsetX and dragOffsetY until onTouchRelease folds them into position or size, and
 * saveToPdf inserts a cached image into the page through the pdfium core.
 */
package app.pdf.document;

import app.pdf.annotation.MainToolbarController;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.desoline.android.pdfreader.pdfium.util.SizeF;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import app.pdf.graphics.TintColorFilter;
import app.pdf2.ImageUtils;

public final class PdfSignatureOverlay {
    /**
     * Context passed to ImageUtils when saveToPdf caches the image file.
     */
    public Context context;
    public Paint strokePaint;
    public Paint fillPaint;
    public float strokeWidth;

    /**
     * Strokes separated by ':', each a comma list of x,y integer pairs; drawStrokes flips y as
     * 1000 - y.
     */
    public String strokesData;

    /**
     * Natural size of the strokes or bitmap; in mode 7 it is the page-unit size that updatePath
     * multiplies by zoom.
     */
    public Integer signatureWidth;
    public Integer signatureHeight;

    /**
     * Stroke scale picked in updatePath as the smaller of the width and height fits, then used by
     * draw.
     */
    public float scale;

    /**
     * Frame and resize-handle outline, rebuilt from scratch on each updatePath call.
     */
    public Path boundsPath;

    public boolean needsRedraw;

    public boolean isReady;

    /**
     * Page point recorded by onTouchRelease after a move drag in the non-bitmap modes.
     */
    public Point lastPoint;

    public int pageIndex;

    /**
     * Box width in page units for every mode but 7; in mode 6 updatePath copies the editText width
     * here.
     */
    public int widthPx;

    public int heightPx;

    /**
     * Anchor in page units; its screen position is offset * zoom plus the view's current offset.
     */
    public int pageOffsetX;
    public int pageOffsetY;

    public Bitmap bitmap;
    public int mode;
    /**
     * Screen-space frame of the overlay, written by updatePath and read by the bounds checks.
     */
    public RectF bounds;
    /**
     * Hit area for the resize handle just past the frame's bottom-right corner, set by updatePath.
     */
    public RectF handleRect;

    public boolean isLocked;
    public long savedObjectId;
    public PDFView pdfView;

    /**
     * Color channels filled by loadColorPrefs; draw unboxes them, so they must be set before it
     * runs.
     */
    public Integer colorRed;
    public Integer colorGreen;
    public Integer colorBlue;

    /**
     * Pending drag in screen pixels; onTouchRelease converts it to page units and resets it to
     * zero.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    public float extraOffsetX;
    public float extraOffsetY;

    /**
     * When true a drag resizes the box instead of moving it.
     */
    public boolean keepRatio;
    public boolean hasMoved;

    public PageRenderer renderer;
    public TextOverlay controller;
    /**
     * Stroke outline that draw fills through drawStrokes.
     */
    public Path signaturePath;

    /**
     * Makes a mutable copy of the input and redraws that copy onto itself through TintColorFilter,
     * so the bitmap passed in is left unchanged.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap resultBitmap = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new TintColorFilter(color));
        new Canvas(resultBitmap).drawBitmap(resultBitmap, 0, 0, paint);
        return resultBitmap;
    }

    /**
     * Rebuilds path from strokesData text; an empty string leaves the path reset and skips the
     * offset. Each point becomes (x * scale, (1000 - y) * scale) truncated to int. The path is
     * then shifted so its largest y lands on signatureBottom. Example: "0,0,40,40:" at scale 2
     * gives (0,2000) and (80,1920), so maxY is 2000 and the shift is (left, bottom - 2000).
     */
    public static void drawStrokes(String str, Path path, float signatureScale, float signatureLeft, float signatureBottom) {
        path.reset();
        if (!TextUtils.isEmpty(str)) {
            String[] strokes = str.split(":");
            int findHeightFromZero = 0;
            if (strokes != null) {
                // Flattened x, y pairs; 9999 marks the end of a stroke
                ArrayList arrayList = new ArrayList();
                int maxY = 0;
                for (String stroke : strokes) {
                    String[] coords = stroke.split(",");
                    if (coords != null) {
                        for (int index = 0; index < coords.length; index += 2) {
                            // The cast truncates toward zero after scaling, so fractional scales
                            // lose sub-unit precision.
                            arrayList.add(Integer.valueOf((int) (Integer.parseInt(coords[index]) * signatureScale)));
                            // The y flip turns the bottom-up stroke space into top-down canvas
                            // space.
                            int y = (int) ((1000 - Integer.parseInt(coords[index + 1])) * signatureScale);
                            arrayList.add(Integer.valueOf(y));
                            if (maxY < y) {
                                maxY = y;
                            }
                        }
                    }
                    // A sentinel after every stroke lets the second loop tell where each stroke
                    // starts again with moveTo.
                    arrayList.add(9999);
                }

                boolean startStroke = true;
                // Each pass reads one x,y pair and then peeks at the next entry; on a sentinel the
                // index jumps onto it, so the loop increment lands on the next stroke's x.
                for (int index = 0; index < arrayList.size(); index++) {
                    int x = ((Integer) arrayList.get(index)).intValue();
                    int yIndex = index + 1;
                    int y = ((Integer) arrayList.get(yIndex)).intValue();
                    if (startStroke) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                    int nextIndex = yIndex + 1;
                    if (((Integer) arrayList.get(nextIndex)).intValue() == 9999) {
                        startStroke = true;
                        index = nextIndex;
                    } else {
                        startStroke = false;
                        index = yIndex;
                    }
                }
                findHeightFromZero = maxY;
            }
            // The offset uses the flipped, scaled maxY, so the lowest point of the drawing sits at
            // signatureBottom whatever the stroke data holds.
            path.offset(signatureLeft, signatureBottom - findHeightFromZero);
        }
    }

    /**
     * Replaces bitmap with a tinted copy and asks the renderer to refresh. It does nothing when
     * there is no bitmap or it has been recycled.
     */
    public final void applyTint(int color) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Matrix matrix = new Matrix();
            // An identity-matrix createBitmap gives a fresh bitmap of the same size to hand to
            // tintBitmap.
            Bitmap tintedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = tintBitmap(tintedBitmap, color);
            renderer.refresh();
        }
    }

    /**
     * Checks the vertical axis first, then the horizontal one, and redraws after each correction
     * so the second check reads bounds that are already updated.
     */
    public final void keepInBounds() {
        if (clampAxis(true)) {
            draw();
        }
        if (clampAxis(false)) {
            draw();
        }
    }

    /**
     * Pulls the overlay back onto the page along one axis and returns true if it moved; with no
     * document loaded it returns false. The overshoot in screen pixels is divided by zoom to get
     * page units, then a further padding of (int)(20 * zoom) is applied. Example: zoom 2 and page
     * width 1000 with right - xOffset = 1100 gives an overshoot of 50 and pageOffsetX drops by 90.
     * Only the first out-of-range edge is fixed per call.
     */
    public final boolean clampAxis(boolean isVertical) {
        PDFView view = pdfView;
        if (view.pdfFile == null) {
            return false;
        }
        SizeF pageSize = view.pdfFile.getScaledPageSize(view.getZoom(), pageIndex);
        // getPageOffset serves as the page's top in document coordinates, so the vertical limits
        // run from pageSpacing to pageSpacing + height.
        int pageSpacing = (int) view.pdfFile.getPageOffset(view.getZoom(), pageIndex);
        int padding = (int) (view.getZoom() * 20.0f);
        RectF bounds = this.bounds;

        if (!isVertical) {
            if (bounds.right - view.getCurrentXOffset() > pageSize.getWidth()) {
                pageOffsetX = (int) (pageOffsetX - (((bounds.right - view.getCurrentXOffset()) - pageSize.getWidth()) / view.getZoom())) - padding;
                updatePath();
                return true;
            }
            if (bounds.left - view.getCurrentXOffset() < 0.0f) {
                pageOffsetX = (int) (pageOffsetX - ((bounds.left - view.getCurrentXOffset()) / view.getZoom())) + padding;
                updatePath();
                return true;
            }
            return false;
        }

        if (bounds.bottom - view.getCurrentYOffset() > pageSize.getHeight() + pageSpacing) {
            pageOffsetY = (int) (pageOffsetY - (((bounds.bottom - view.getCurrentYOffset()) - (pageSize.getHeight() + pageSpacing)) / view.getZoom())) - padding;
            updatePath();
            return true;
        }
        // Example: pageSpacing 3000, top - yOffset 2980 and zoom 2 move pageOffsetY down by 10
        // plus the padding of 40.
        if (bounds.top - view.getCurrentYOffset() < pageSpacing) {
            pageOffsetY = (int) (pageOffsetY + (((pageSpacing - bounds.top) + view.getCurrentYOffset()) / view.getZoom())) + padding;
            updatePath();
            return true;
        }
        return false;
    }

    /**
     * Renders the bitmap stretched to four times the rect size, then lets the renderer crop that.
     * Example: a 50x30 rect gives a 200x120 intermediate, which is recycled once cropped. With no
     * bitmap or an empty rect, the raw bitmap goes straight to cropToRect.
     */
    public final Bitmap cropBitmap(Rect rect) {
        PageRenderer renderer = this.renderer;
        int width = rect.width();
        int height = rect.height();
        int inputSize = width * 4;
        int inputSize2 = height * 4;

        if (bitmap != null && inputSize > 0 && inputSize2 > 0) {
            Bitmap resultBitmap = Bitmap.createBitmap(inputSize, inputSize2, Bitmap.Config.ARGB_8888);
            if (resultBitmap != null) {
                Canvas canvas = new Canvas(resultBitmap);
                Paint paint = new Paint();
                paint.setColor(-1);
                paint.setStyle(Paint.Style.FILL);
                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Rect dst = new Rect(0, 0, inputSize, inputSize2);
                canvas.drawBitmap(bitmap, src, dst, paint);
                Bitmap croppedBitmap = renderer.cropToRect(rect, resultBitmap);
                resultBitmap.recycle();
                return croppedBitmap;
            }
        }
        return renderer.cropToRect(rect, bitmap);
    }

    /**
     * Stops redraws, clears the text box for both text modes, and recycles the bitmap. The field
     * still points to the recycled bitmap, which is why the bitmap methods check isRecycled.
     */
    public final void release() {
        needsRedraw = false;

        int currentMode = mode;
        TextOverlay controller = this.controller;

        if (currentMode == 6) {
            controller.clearText();
        }
        if (mode == 8) {
            controller.clearText();
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public final void setBitmap(Bitmap signatureBitmap) {
        PDFView pdfView = this.pdfView;
        // Mode switches to bitmap before the try, so it stays 7 even if sizing then fails.
        mode = 7;

        try {
            this.bitmap = signatureBitmap;
            float bitmapWidth = signatureBitmap.getWidth();
            float bitmapHeight = signatureBitmap.getHeight();
            SizeF pageSize = pdfView.pdfFile.getScaledPageSize(pdfView.getZoom(), pageIndex);
            // Sizes the bitmap to a quarter of the scaled page along its tighter side. Example:
            // 800x400 bitmap with pageSize.getWidth() 1000 and pageSize.getHeight() 1400: max(0.8, 0.286) * 4 = 3.2,
            // giving 250x125. The bitmap field is set before the page lookup, so if that lookup
            // throws the new bitmap is kept with the previous size.
            float maxDimension = Math.max(bitmapWidth / pageSize.getWidth(), bitmapHeight / pageSize.getHeight());
            float scaleFactor = maxDimension * 4.0f;
            signatureWidth = (int) (bitmap.getWidth() / scaleFactor);
            signatureHeight = (int) (bitmap.getHeight() / scaleFactor);
            // The renderer refreshes only when sizing succeeded; exceptions are printed and
            // swallowed.
            renderer.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadColorPrefs() {
        // Each mode keeps its color and size under its own numeric key
        int modeColorResId;
        switch (mode) {
            case 0: {
                modeColorResId = 2131364554;
                break;
            }
            case 1: {
                modeColorResId = 2131364553;
                break;
            }
            case 2: {
                modeColorResId = 2131362004;
                break;
            }
            case 3: {
                modeColorResId = 2131362006;
                break;
            }
            case 4: {
                modeColorResId = 2131361987;
                break;
            }
            case 5: {
                modeColorResId = 2131361993;
                break;
            }
            case 6: {
                modeColorResId = 2131362002;
                break;
            }
            case 8: {
                modeColorResId = 2131361989;
                break;
            }
            default: {
                modeColorResId = 2131361997;
                break;
            }
        }

        // Color is stored under the key's decimal text and stroke width under key + "_size", with
        // black and 5 as defaults when nothing is saved.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext());
        int defaultColor = Color.BLACK;

        int color = prefs.getInt(String.valueOf(modeColorResId), defaultColor);

        strokeWidth = prefs.getInt(modeColorResId + "_size", 5);

        // Only the RGB bytes are kept, so any saved alpha is dropped and draw rebuilds an opaque
        // color.
        colorRed = (color >> 16) & 0xFF; // Extract red
        colorGreen = (color >> 8) & 0xFF; // Extract green
        colorBlue = color & 0xFF; // Extract blue
    }

    /**
     * Sets up a new tool mode; it is a no-op until a document is loaded. Color, default sizes and
     * preset strokes are set here, and a size saved per mode then overrides the box.
     */
    public final void setMode(int newMode) {
        PDFView pdfView = this.pdfView;
        if (pdfView.pdfFile == null)
            return;

        // Mode 8 is stored as 6, but the switch below still tests newMode, so it gets its own
        // 500x100 preset while sharing mode 6 behaviour and preferences.
        if (newMode == 8)
            mode = 6;
        else
            mode = newMode;

        loadColorPrefs();

        // If the current page has no size, the first page's size is used instead.
        SizeF pageSize = pdfView.pdfFile.getPageSize(pageIndex);
        if (pageSize == null) {
            pageSize = pdfView.pdfFile.getPageSize(0);
        }

        // Default box edge: pageSize.getWidth() / 40, e.g. 15 for 600.
        heightPx = (int) (pageSize.getWidth() / 40);
        widthPx = heightPx;

        TextOverlay controller = this.controller;

        // Preset strokes use the same bottom-up coordinates as saved signatures. A mode with no
        // case here keeps the previous strokes and sizes.
        switch (newMode) {
            case 0: {
                loadSavedSignature(true);
                break;
            }
            case 1: {
                loadSavedSignature(false);
                break;
            }
            case 2: {
                strokesData = "0,20,13,0,33,45:";
                signatureWidth = 35;
                signatureHeight = 45;
                break;
            }
            case 3: {
                strokesData = "0,0,40,40:0,40,40,0:";
                signatureWidth = 40;
                signatureHeight = 40;
                break;
            }
            case 4: {
                strokesData = "0,0,0,45,45,45,45,0,0,0:";
                signatureWidth = 45;
                signatureHeight = 45;
                break;
            }
            case 5: {
                strokesData = "0,0,50,0:";
                signatureWidth = 50;
                signatureHeight = 0;
                break;
            }
            case 6: {
                strokesData = "0,0,50,0:";
                signatureWidth = 100;
                signatureHeight = 100;
                controller.createViews();
                break;
            }
            case 7:
                // Bitmap mode returns early, so the sizes set by setBitmap are kept and no saved
                // screen size applies.
                return;
            case 8: {
                strokesData = "0,0,50,0:";
                signatureWidth = 500;
                signatureHeight = 100;
                controller.createViews();
                break;
            }
        }

        // The saved screen size uses the stored mode, so mode 8 looks under "_6". Both text modes
        // skip the override, and a saved height of 0 counts as nothing saved.
        String key_suffix = "_" + mode;
        int h = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext())
                .getInt("sign_screen_h" + key_suffix, 0);
        int w = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext())
                .getInt("sign_screen_w" + key_suffix, 0);

        if (h != 0 && mode != 6) {
            heightPx = h;
            widthPx = w;
        }
    }

    /**
     * Loads one of two saved signatures (suffix _0 or _1) and sets the box from its aspect ratio.
     * Wider than 1.25 gives page/7 by page/14, 0.75 to 1.25 gives a page/10 square, and narrower
     * gives page/14 by page/7. Example: page width 700 with 300x100 saved (ratio 3) gives 100x50.
     */
    public final void loadSavedSignature(boolean withTemplate) {
        mode = withTemplate ? 0 : 1;
        String key_suffix = withTemplate ? "_0" : "_1";
        PDFView pdfView = this.pdfView;

        signatureWidth = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext())
                .getInt("signatureWidth" + key_suffix, 0);
        signatureHeight = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext())
                .getInt("signatureHeight" + key_suffix, 0);
        strokesData = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext()).getString(
                "signatureStrokes" + key_suffix, null);

        // If the page size lookup throws, 1400 is used as the page width.
        float pageWidth = 1400;
        try {
            pageWidth = pdfView.pdfFile.getPageSize(pageIndex).getWidth();
        } catch (Exception ignored) {
        }

        // With nothing saved both sizes are 0, the ratio is NaN, every comparison fails, and the
        // tall branch is taken.
        double ratio = (float) signatureWidth / (float) signatureHeight;
        if (ratio > 1.25) {
            widthPx = (int) (pageWidth / 7);
            heightPx = (int) (pageWidth / 14);
        } else if (ratio > 0.75) {
            heightPx = (int) (pageWidth / 10);
            widthPx = heightPx;
        } else {
            widthPx = (int) (pageWidth / 14);
            heightPx = (int) (pageWidth / 7);
        }
    }

    /**
     * Tells whether moving the bounds by dx,dy keeps the box on its page. Both the top and the
     * bottom must map to pageIndex through getPageAtOffset, and the top must not go above the
     * document start. The horizontal edges must stay within the scaled page width, and the bottom
     * must stay above pageSpacing + scaled height.
     */
    public final boolean isWithinPage(float dx, float dy) {
        PDFView pdfView = this.pdfView;
        RectF bounds = this.bounds;
        PdfFile pdfFile = pdfView.pdfFile;
        SizeF pageSize = pdfFile.getScaledPageSize(pdfView.getZoom(), pageIndex);
        int pageBottom = pdfFile.getPageAtOffset(-pdfView.getCurrentYOffset() + bounds.bottom + dy, pdfView.getZoom());
        int pageTop = pdfView.pdfFile.getPageAtOffset(-pdfView.getCurrentYOffset() + bounds.top + dy, pdfView.getZoom());
        int pageSpacing = (int) pdfView.pdfFile.getPageOffset(pdfView.getZoom(), pageIndex);

        if (-pdfView.getCurrentYOffset() + bounds.top + dy < 0.0f || pageIndex != pageTop || pageIndex != pageBottom) {
            Log.d("---888--", "bottom out || top out");
            return false;
        }

        float currentX = bounds.right + dx - pdfView.getCurrentXOffset();
        if (currentX > pageSize.getWidth() || bounds.left + dx - pdfView.getCurrentXOffset() < 0.0f) {
            Log.d("---888--", "right || left out");
            return false;
        }

        if (bounds.bottom + dy - pdfView.getCurrentYOffset() > (float) pageSpacing + pageSize.getHeight()) {
            Log.d("---888--", "bottom");
            return false;
        }

        return true;
    }

    /**
     * Tells whether growing the box by scaleDelta screen pixels stays within its size limits. For
     * text it scales the font by the width growth from the host's drag and ignores scaleDelta.
     * Example: size 30, width 200 and drag 100 give 45. It passes only if clampTextSize leaves
     * that value unchanged.
     */
    public final boolean canFitAtScale(float scaleDelta) {
        if (mode == 6) {
            TextOverlay controller = this.controller;
            float originalSize = (int) controller.editText.getTextSize();
            float newWidth = controller.editText.getWidth() + controller.host.dragOffsetX;
            float desiredSize = newWidth * originalSize / controller.editText.getWidth();
            return controller.clampTextSize(desiredSize) == desiredSize;
        }

        PDFView pdfView = this.pdfView;
        SizeF pageSize = pdfView.pdfFile.getScaledPageSize(pdfView.getZoom(), pageIndex);
        SizeF pageSize2 = pdfView.pdfFile.getScaledPageSize(pdfView.getZoom(), pageIndex);

        float newWidth = signatureWidth * pdfView.getZoom() + scaleDelta;
        float newHeight = signatureHeight * pdfView.getZoom() + scaleDelta;

        if (mode == 7) {
            // Sizes are in screen pixels at the current zoom. A bitmap must stay under the full
            // scaled page and reach 1/51 of it. Shapes (mode >= 2) may range from 1/69 to 1/3 of
            // pageSize.getWidth(), saved signatures from 1/20 to 1/3. Example: 690 allows shapes 10..229
            // and signatures 34..229.
            boolean withinX = newWidth < (int) pageSize.getWidth() && newWidth >= (int) (pageSize.getWidth() / 51.0f);
            boolean withinY = newHeight < (int) pageSize2.getHeight() && newHeight >= (int) (pageSize2.getHeight() / 51.0f);
            return withinX && withinY;
        } else {
            // Non-bitmap modes test only the width, in screen pixels at the current zoom.
            float basePlusScale = widthPx * pdfView.getZoom() + scaleDelta;
            if (mode >= 2) {
                return basePlusScale < (int) (pageSize.getWidth() / 3.0f) && basePlusScale >= (int) (pageSize.getWidth() / 69.0f);
            }
            return basePlusScale < (int) (pageSize.getWidth() / 3.0f) && basePlusScale >= (int) (pageSize.getWidth() / 20.0f);
        }
    }

    /**
     * Rotates the bitmap by degrees and runs it through tintBitmap with Color.TRANSPARENT. It then
     * resizes it with the same quarter-page rule as setBitmap. A 90-degree turn swaps the
     * dimensions, so an 800x400 bitmap becomes 400x800 before sizing.
     */
    public final void rotate(int degrees) {
        if (bitmap == null || bitmap.isRecycled())
            return;

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap = tintBitmap(bitmap, Color.TRANSPARENT);

        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        PDFView pdfView = this.pdfView;
        SizeF pageSize = pdfView.pdfFile.getScaledPageSize(pdfView.getZoom(), pageIndex);
        float maxDimension = Math.max(width / pageSize.getWidth(), height / pageSize.getHeight());
        float scaleFactor = maxDimension * 4.0f;

        signatureWidth = (int) (bitmap.getWidth() / scaleFactor);
        signatureHeight = (int) (bitmap.getHeight() / scaleFactor);

        renderer.refresh();
    }

    /**
     * Writes the bitmap as a cached JPEG with a random name and inserts it into the page through
     * the pdfium core. The object gets a random UUID name, and the page is reloaded and its area
     * repainted. It returns quietly if the cached file is missing. Only FileNotFoundException,
     * thrown when opening the descriptor, is caught and logged.
     */
    public final void saveToPdf(Bitmap bitmap, Point topLeft, Point bottomRight, String text) {
        PDFView pdfView = this.pdfView;
        try {
            ExecutorService singleExecutor = ImageUtils.singleThreadExecutor;
            Context context = this.context;
            Uri imageUri = ImageUtils.saveBitmapToCache(context, bitmap, "texttoadd",
                    UUID.randomUUID().toString() + ".jpg");
            File imageFile = new File(imageUri.getPath());
            if (!imageFile.exists())
                return;

            int highlightColor = Color.BLACK;
            // The highlight color comes from the same preference keys that loadColorPrefs uses for
            // modes 8 and 6.
            if (MainToolbarController.specialToolSelected) {
                highlightColor = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext())
                        .getInt(String.valueOf(2131361989), Color.BLACK);
            } else {
                highlightColor = PreferenceManager.getDefaultSharedPreferences(pdfView.getContext()).getInt(
                        String.valueOf(2131362002), highlightColor);
            }

            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(imageFile, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfFile adapter = pdfView.pdfFile;
            int pageIndex = this.pageIndex;
            float left = topLeft.x;
            // Height is topLeft.y - bottomRight.y, so topLeft must hold the larger y. Example:
            // (100,700) and (300,600) give left 100, top 600, width 200, height 100.
            float top = bottomRight.y;
            float width = bottomRight.x - topLeft.x;
            float height = topLeft.y - bottomRight.y;
            // Text size is divided by zoom to turn screen pixels into page units; non-text inserts
            // send 0, a fixed label and a transparent background.
            int textSize = (mode == 6) ? (int) (controller.editText.getTextSize() / pdfView.getZoom()) : 0;

            String textContent = mode == 6 ? text : "image added";
            int backgroundColor = mode == 6 ? highlightColor : Color.TRANSPARENT;

            long id = adapter.pdfiumCore.insertPageObject(adapter.pdfDocument, pfd, pageIndex, left, top, width, height, textSize, textContent,
                    backgroundColor);

            adapter = pdfView.pdfFile;
            String stringIdentifier = UUID.randomUUID().toString();
            adapter.pdfiumCore.setPageObjectName(id, adapter.pdfDocument, stringIdentifier);
            pdfView.pdfFile.reloadPage(this.pageIndex);
            RectF boundingBox = new RectF(topLeft.x, bottomRight.y, bottomRight.x, topLeft.y);
            pdfView.refreshPageArea(this.pageIndex, boundingBox);
            pdfView.invalidate();
        } catch (FileNotFoundException e) {
            Log.e("SaveBitmapToPDF Error", e.getMessage(), e);
        }
    }

    /**
     * Recomputes bounds, handleRect and boundsPath for the current zoom and scroll. Each mode
     * builds its own frame shape and handle, and draw calls this before placing strokes.
     */
    public final void updatePath() {
        float radius = 10.0f;
        float radii[] = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        PDFView pdfView = this.pdfView;
        float zoom = pdfView.getZoom();

        boundsPath.reset();

        if (mode == 6) {
            TextOverlay controller = this.controller;
            // In text mode the edit box's on-screen size becomes both the natural and the box
            // size.
            signatureWidth = widthPx = controller.editText.getWidth();
            signatureHeight = heightPx = controller.editText.getHeight();

            boundsPath.addRoundRect(bounds, radii, Path.Direction.CW);
            float handleSize = 20.0f * zoom;
            boundsPath.addRoundRect(bounds, radii, Path.Direction.CW);

            // The short line and small rounded rect drawn out from the bottom-right corner form
            // the visible resize handle.
            boundsPath.moveTo(bounds.right, bounds.bottom);
            boundsPath.lineTo(bounds.right + handleSize, bounds.bottom);

            RectF cornerRect = new RectF(bounds.right + handleSize, bounds.bottom - handleSize,
                    bounds.right + (40.0f * zoom), bounds.bottom);
            float[] cornerRadii = new float[]{handleSize, handleSize, handleSize, handleSize, handleSize, handleSize, handleSize, handleSize};
            boundsPath.addRoundRect(cornerRect, cornerRadii, Path.Direction.CW);
        } else {
            RectF handle1 = handleRect;
            if (mode == 7) {
                float padding = 20.0f * zoom;
                float marginX = 40.0f * zoom;

                // Example: zoom 1, offset (100,200), view offsets (-10,-50), size 120x60 and no
                // drag give left 70, top 130, bottom 230, right 230. The 40 * zoom margin leaves
                // room for the 20 * zoom padding on each side.
                bounds.left = (int) ((pageOffsetX * zoom) + pdfView.getCurrentXOffset()) - padding;
                bounds.top = (int) ((pageOffsetY * zoom) + pdfView.getCurrentYOffset()) - padding;
                bounds.bottom = bounds.top + marginX + (signatureHeight * zoom);
                // Only dragOffsetX widens the frame live; onTouchRelease later turns the drag into
                // a real size.
                bounds.right = bounds.left + marginX + (signatureWidth * zoom) + dragOffsetX;

                handle1.left = bounds.right + padding;
                float handleHeight = 50.0f * zoom;
                handle1.bottom = bounds.bottom + handleHeight;
                float handleWidth = 100.0f * zoom;
                handle1.right = bounds.right + handleWidth;
                handle1.top = bounds.bottom - handleHeight;

                boundsPath.addRoundRect(bounds, radii, Path.Direction.CW);
                float handleRadius = 20.0f * zoom;

                boundsPath.addRoundRect(bounds, radii, Path.Direction.CW);

                boundsPath.moveTo(bounds.right, bounds.bottom);
                boundsPath.lineTo(bounds.right + handleRadius, bounds.bottom);

                RectF bottomBar = new RectF(bounds.right + handleRadius, bounds.bottom - handleRadius,
                        bounds.right + marginX, bounds.bottom);
                float[] scaleRadii = new float[]{handleRadius, handleRadius, handleRadius, handleRadius, handleRadius, handleRadius, handleRadius, handleRadius};

                boundsPath.addRoundRect(bottomBar, scaleRadii, Path.Direction.CW);
            } else {
                float widthFactor, heightFactor;
                // Scale fits the strokes inside the box, taking the tighter of the two axes.
                // Example: a 100x100 box, 40x40 strokes and zoom 2 give 5 on both axes.
                float scaleX = (float) widthPx / signatureWidth;
                float fitWidth = scaleX * pdfView.getZoom();
                float scaleY = (float) heightPx / signatureHeight;
                float fitHeight = zoom * scaleY;

                // During a resize drag the width grows one for one and the height by 0.5, 1 or 2,
                // using the same aspect classes as loadSavedSignature. This keeps the preview in
                // step with what onTouchRelease commits.
                if (keepRatio) {
                    float deltaX = dragOffsetX / pdfView.getZoom();
                    double ratio = (float) signatureWidth / signatureHeight;
                    widthFactor = 1.0f;
                    if (ratio > 1.25) {
                        heightFactor = 0.5f;
                    } else if (ratio > 0.75) {
                        heightFactor = 1.0f;
                    } else {
                        heightFactor = 2.0f;
                    }

                    fitWidth = pdfView.getZoom() * ((deltaX * widthFactor + widthPx) / signatureWidth);
                    fitHeight = (deltaX * heightFactor + heightPx) / signatureHeight * pdfView.getZoom();
                } else {
                    widthFactor = 0.707f;
                    heightFactor = 0.707f;
                }

                float scale = Math.min(fitWidth, fitHeight);
                this.scale = scale;
                float left = (((pageOffsetX - (widthPx / 2)) - 20) * zoom) + ((scale * signatureWidth) / 2.0f);
                float finalLeft = left + pdfView.getCurrentXOffset() + dragOffsetX;
                float top = (((pageOffsetY + (heightPx / 2)) + 20) * zoom) - ((scale * signatureHeight) / 2.0f);
                float finalTop = top + pdfView.getCurrentYOffset() + dragOffsetY;

                // When resizing, the drag offset is left out of the position, so the box grows in
                // place instead of moving.
                if (keepRatio) {
                    float deltaX = (dragOffsetX / pdfView.getZoom());
                    int grownWidth = widthPx + (int) (deltaX * widthFactor);
                    int grownHeight = heightPx + (int) (deltaX * heightFactor);

                    left = (((pageOffsetX - (grownWidth / 2)) - 20) * zoom) + ((scale * signatureWidth) / 2.0f);
                    finalLeft = left + pdfView.getCurrentXOffset();
                    top = (((pageOffsetY + (grownHeight / 2)) + 20) * zoom) - ((scale * signatureHeight) / 2.0f);
                    finalTop = top + pdfView.getCurrentYOffset();
                }

                bounds.left = finalLeft;

                // finalTop is used as the frame's bottom edge, and the frame runs up and right
                // from there with 40 page units of margin.
                bounds.bottom = finalTop;
                bounds.right = finalLeft + (widthPx + 40) * zoom;
                bounds.top = finalTop - (heightPx + 40) * zoom;

                if (keepRatio) {
                    // Growth extends right and up, so the bottom-left corner stays put while
                    // dragging.
                    bounds.right += dragOffsetX * widthFactor;
                    bounds.top -= dragOffsetX * heightFactor;
                }

                float padding = 20.0f * zoom;
                float[] handleRadii = new float[]{padding, padding, padding, padding, padding, padding, padding, padding};

                if (mode < 2) {
                    boundsPath.addRoundRect(bounds, radii, Path.Direction.CW);
                    float handleRadius = 20.0f * zoom;

                    boundsPath.moveTo(bounds.right, bounds.bottom);
                    boundsPath.lineTo(bounds.right + handleRadius, bounds.bottom);

                    RectF bottomBar = new RectF(bounds.right + handleRadius, bounds.bottom - handleRadius,
                            bounds.right + (40.0f * zoom), bounds.bottom);
                    float[] scaleRadii = new float[]{handleRadius, handleRadius, handleRadius, handleRadius, handleRadius, handleRadius, handleRadius, handleRadius};
                    boundsPath.addRoundRect(bottomBar, scaleRadii, Path.Direction.CW);

                    float handleHalfHeight = 50.0f * zoom;
                    handle1.left = bounds.right + handleRadius;
                    handle1.bottom = bounds.bottom + handleHalfHeight;

                    handle1.right = bounds.right + (100.0f * zoom);
                    handle1.top = bounds.bottom - handleHalfHeight;
                } else {
                    // Shapes get a circular frame of half the width times √2, so it encloses a
                    // square box. Example: width 100 gives a radius of 70 after truncation.
                    float d = (int) ((bounds.width() / 2.0f) * 1.4142f);
                    float centerX = bounds.centerX();
                    float centerY = bounds.centerY();
                    boundsPath.addCircle(centerX, centerY, d, Path.Direction.CW);

                    boundsPath.moveTo(bounds.centerX(), bounds.centerY() + d);
                    boundsPath.lineTo(bounds.centerX() + d + padding, bounds.centerY() + d);

                    RectF handle = new RectF(bounds.centerX() + d + padding, bounds.centerY() + d - padding,
                            bounds.centerX() + d + (40.0f * zoom), bounds.centerY() + d);
                    boundsPath.addRoundRect(handle, handleRadii, Path.Direction.CW);

                    float handleSize = 50.0f * zoom;
                    handle1.left = bounds.centerX() + d;
                    handle1.right = bounds.centerX() + d + (100.0f * zoom);
                    handle1.top = (bounds.centerY() + d) - handleSize;
                    handle1.bottom = (bounds.centerY() + d) + handleSize;
                }
            }
        }
    }

    /**
     * Sets the paint color and a zoom-scaled stroke width, then rebuilds the frame and, for
     * non-bitmap modes, the stroke path. loadColorPrefs must have filled the color fields first,
     * as setMode does.
     */
    public final void draw() {
        int rgb = Color.rgb(colorRed, colorGreen, colorBlue);
        strokePaint.setColor(rgb);
        float width = strokeWidth;
        PDFView pdfView = this.pdfView;
        strokePaint.setStrokeWidth(width * pdfView.getZoom());

        if (mode == 6) {
            // Text mode only repositions the controller's views and skips the paths.
            controller.updateOverlayPosition();
            return;
        }

        updatePath();

        if (mode != 7) {
            if (keepRatio) {
                // A resize drag does not translate the strokes; only a move drag adds dragOffsetX
                // and dragOffsetY to the origin.
                float left = pageOffsetX * pdfView.getZoom() + pdfView.getCurrentXOffset();
                float top = pageOffsetY * pdfView.getZoom() + pdfView.getCurrentYOffset();
                drawStrokes(strokesData, signaturePath, scale, left, top);
                return;
            }
            float left = pageOffsetX * pdfView.getZoom() + pdfView.getCurrentXOffset() + dragOffsetX;
            float top = pageOffsetY * pdfView.getZoom() + pdfView.getCurrentYOffset() + dragOffsetY;
            drawStrokes(strokesData, signaturePath, scale, left, top);
        }
    }

    /**
     * Grows the overlay by one step. Text grows by 4/3, a bitmap by 1.25 with a rollback if it no
     * longer fits, and other modes by 1.25 in width with the aspect kept. Example: a 40x20 box
     * becomes 50x25. A step outside the limits is dropped without notice.
     */
    public final void zoomIn() {
        float ratio;
        if (mode == 6) {
            TextOverlay controller = this.controller;
            float finalSize = (int) (controller.editText.getTextSize() * 4.0f / 3.0f);
            controller.applyTextSize((int) finalSize, false);
            return;
        }

        PDFView pdfView = this.pdfView;
        if (mode == 7) {
            Integer oldWidth = signatureWidth;
            Integer oldHeight = signatureHeight;

            // Example: 200x100 becomes 250x125, and the old values are restored if canFitAtScale
            // rejects the new ones.
            signatureWidth = (int) (signatureWidth * 1.25);
            signatureHeight = (int) (signatureHeight * 1.25);

            if (!canFitAtScale(0.0f)) {
                signatureWidth = oldWidth;
                signatureHeight = oldHeight;
            } else {
                draw();
                keepInBounds();
                pdfView.invalidate();
            }
            return;
        }

        float pageWidth = pdfView.pdfFile.getPageSize(pageIndex).getWidth();
        float currentWidth = widthPx;
        float currentHeight = heightPx;
        ratio = currentHeight / currentWidth;
        int newWidth = (int) (currentWidth * 1.25);
        float scaledWidth = newWidth;

        // Shapes may go down to 1/69 of the page width, while saved signatures stop at 1/20.
        if (mode >= 2) {
            if (scaledWidth * pdfView.getZoom() < (int) (pageWidth / 3.0f) &&
                    scaledWidth * pdfView.getZoom() >= (int) (pageWidth / 69.0f)) {
                widthPx = newWidth;
                heightPx = (int) (scaledWidth * ratio);
                draw();
                keepInBounds();
                pdfView.invalidate();
            }
        } else if (scaledWidth * pdfView.getZoom() < (int) (pageWidth / 3.0f) &&
                scaledWidth * pdfView.getZoom() >= (int) (pageWidth / 20.0f)) {
            widthPx = newWidth;
            heightPx = (int) (scaledWidth * ratio);
            draw();
            keepInBounds();
            pdfView.invalidate();
        }
    }

    /**
     * Shrinks by the inverse steps: text by 3/4, a bitmap by 0.75 and other modes by 1/1.25 in
     * width. Example: width 50 becomes 40, with the same limits as zoomIn.
     */
    public final void zoomOut() {
        float ratio;
        if (mode == 6) {
            TextOverlay controller = this.controller;
            float finalSize = (int) (controller.editText.getTextSize() * 3.0f / 4.0f);
            controller.applyTextSize((int) finalSize, false);
            return;
        }

        PDFView pdfView = this.pdfView;
        if (mode == 7) {
            Integer oldWidth = signatureWidth;
            Integer oldHeight = signatureHeight;

            signatureWidth = (int) (signatureWidth * 0.75);
            signatureHeight = (int) (signatureHeight * 0.75);

            if (!canFitAtScale(0.0f)) {
                signatureWidth = oldWidth;
                signatureHeight = oldHeight;
            } else {
                draw();
                keepInBounds();
                pdfView.invalidate();
            }
            return;
        }

        float pageWidth = pdfView.pdfFile.getPageSize(pageIndex).getWidth();
        float currentWidth = widthPx;
        float currentHeight = heightPx;
        ratio = currentHeight / currentWidth;
        int newWidth = (int) (currentWidth / 1.25);
        float scaledWidth = newWidth;

        if (mode >= 2) {
            if (scaledWidth * pdfView.getZoom() < (int) (pageWidth / 3.0f) &&
                    scaledWidth * pdfView.getZoom() >= (int) (pageWidth / 69.0f)) {
                widthPx = newWidth;
                heightPx = (int) (scaledWidth * ratio);
                draw();
                keepInBounds();
                pdfView.invalidate();
            }
        } else if (scaledWidth * pdfView.getZoom() < (int) (pageWidth / 3.0f) &&
                scaledWidth * pdfView.getZoom() >= (int) (pageWidth / 20.0f)) {
            widthPx = newWidth;
            heightPx = (int) (scaledWidth * ratio);
            draw();
            keepInBounds();
            pdfView.invalidate();
        }
    }

    /**
     * Ends a drag by folding the pending offset into position or size and resetting it. Text mode
     * only makes its overlay visible once it has moved. Each other branch zeroes both drag
     * offsets, including the posted text-resize path.
     */
    public final void onTouchRelease() {
        int currentMode = mode;
        TextOverlay controller = this.controller;

        if (currentMode == 6 && hasMoved) {
            controller.setOverlayVisible(true);
            return;
        }

        PDFView pdfView = this.pdfView;
        if (currentMode == 7) {
            if (keepRatio) {
                // Bitmap resize keeps the bottom edge fixed: height grows by dy and the top moves
                // up by dy. Example: zoom 2, drag 100 and size 200x100 give dy 25, width 250 and
                // height 125.
                int dy = (int) (dragOffsetX * (float) signatureHeight / (float) signatureWidth / pdfView.getZoom());
                pageOffsetY = pageOffsetY - dy;
                signatureHeight = signatureHeight + dy;
                signatureWidth = signatureWidth + (int) (dragOffsetX / pdfView.getZoom());
            } else {
                pageOffsetX = pageOffsetX + (int) (dragOffsetX / pdfView.getZoom());
                pageOffsetY = pageOffsetY + (int) (dragOffsetY / pdfView.getZoom());
            }

            dragOffsetX = 0.0f;
            dragOffsetY = 0.0f;
            updatePath();
        } else {
            // Reaching here in text mode means hasMoved was false, so the next release takes the
            // early return above.
            hasMoved = true;

            if (!keepRatio) {
                pageOffsetX += (int) (dragOffsetX / pdfView.getZoom());
                pageOffsetY += (int) (dragOffsetY / pdfView.getZoom());
                Point lastPoint = pdfView.coordinateConverter.toPagePoint(
                        (int) (pageOffsetX * pdfView.getZoom() + pdfView.getCurrentXOffset()),
                        (int) (pageOffsetY * pdfView.getZoom() + pdfView.getCurrentYOffset()));
                this.lastPoint = lastPoint;
            } else {
                // Text resize goes through the host overlay. It scales the font by the width
                // growth, shifts the top up by the height-proportional growth, clears every drag
                // offset, then posts the commit to the editText so it runs later on the UI thread.
                if (currentMode == 6) {
                    PdfSignatureOverlay selectionHandler = controller.host;
                    selectionHandler.keepRatio = false;

                    int startWidth = (int) controller.editText.getTextSize();
                    int estimatedWidth = (int) ((controller.editText.getWidth() + selectionHandler.dragOffsetX) *
                            (float) startWidth / controller.editText.getWidth());
                    controller.applyTextSize(estimatedWidth, true);

                    selectionHandler.pageOffsetY -= (int) ((selectionHandler.dragOffsetX *
                            (float) controller.editText.getHeight() / controller.editText.getWidth()) /
                            selectionHandler.pdfView.getZoom());

                    controller.dragOffsetY = 0.0f;
                    controller.dragOffsetX = 0.0f;
                    selectionHandler.dragOffsetY = 0.0f;
                    selectionHandler.dragOffsetX = 0.0f;

                    controller.editText.post(new ShowAndCommitRunnable(controller));
                    return;
                }

                // The growth uses the same coefficients as updatePath's preview. Example: zoom 2,
                // drag 60 and ratio 3 add 30 to the width and 15 to the height. keepInBounds runs
                // even when the size is rejected.
                if (canFitAtScale(dragOffsetX)) {
                    double ratio = (float) signatureWidth / signatureHeight;
                    float coeff = ratio > 1.25 ? 0.5f : (ratio > 0.75 ? 1.0f : 2.0f);
                    widthPx = widthPx + (int) ((dragOffsetX / pdfView.getZoom()) * 1.0f);
                    heightPx = heightPx + (int) ((dragOffsetX / pdfView.getZoom()) * coeff);
                }
                keepInBounds();
            }

            dragOffsetX = 0.0f;
            dragOffsetY = 0.0f;

            if (mode == 6) {
                controller.updateOverlayPosition();
                pdfView.invalidate();
            }
        }
    }

}
