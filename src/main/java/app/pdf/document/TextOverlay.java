/*
 * Manages an editable text box laid over a PDF page view: a visible EditText the user types in and
 * drags, plus an off-screen mirror EditText whose rendering is cached as a bitmap and painted by
 * draw(). Positions are kept in page units on the host (pageOffsetX/Y) and turned into screen
 * pixels with the current zoom and scroll offsets, and updateOverlayPosition also rebuilds the
 * host bounds and handle rectangles from them. createViews must run first, because several methods
 * use both fields without null checks. A drag hides the field and collects screen offsets that
 * commitDrag folds into the page offsets, and a global layout listener scrolls the view when the
 * keyboard covers the field.
 */
package app.pdf.document;

import app.common.ActivityHelper;
import app.pdf.annotation.MainToolbarController;
import view.pager.ResultHelpers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmerel.signature.documenteditor.pdfeditor.R;

import java.lang.reflect.Field;

/**
 * Lớp controller quản lý EditText overlay trên mỗi page.
 */
public final class TextOverlay {

    /**
     * Owning overlay; this controller reads and writes its page offsets, bounds, handle rectangle,
     * colour channels and pdfView.
     */
    public final PdfSignatureOverlay host;

    /**
     * Visible field the user types in; it is null until createViews, which uses that null check so
     * it builds the views only once.
     */
    public EditText editText = null;
    /**
     * Hidden copy parked at x = -1000 and kept in sync by TextSyncWatcher; captureMirror draws it
     * into cachedBitmap.
     */
    public EditText mirrorEditText = null;

    /**
     * Set by the first ACTION_MOVE of a gesture and cleared on ACTION_DOWN, UP or CANCEL; while it
     * is set, updateOverlayPosition leaves the field in place and draw() paints the magnifier.
     */
    public boolean dragging = false;
    /**
     * Screen-pixel offset of the current drag from its start point; commitDrag divides it by zoom,
     * adds it to the page offsets and zeroes it.
     */
    public float dragOffsetX = 0, dragOffsetY = 0;
    /**
     * Rendering of the mirror field; it is swapped and recycled under bitmapLock, and draw() does
     * nothing while it is null or recycled.
     */
    public Bitmap cachedBitmap = null;
    /**
     * Keeps captureMirror from replacing cachedBitmap while the magnifier is being drawn from it.
     */
    public final Object bitmapLock = new Object();

    /** Zoom tại lần cuối onZoomChanged() xử lý — dùng để tính tỉ lệ scale */
    public float lastZoom = 1.0f;

    /**
     * Applied to both fields each time setOverlayVisible(true) runs.
     */
    public Typeface boldTypeface;
    /**
     * Default typeface of a fresh EditText, captured in createViews.
     */
    public Typeface regularTypeface;

    /**
     * Base size in pixels, taken from the new field's default text size; clampTextSize bounds
     * every applied size relative to it.
     */
    public int textSize = 10;
    /**
     * Pixels scrolled when the keyboard covered the field on the last page; it is scrolled back
     * when the keyboard closes and subtracted from the handle rectangle meanwhile.
     */
    public int scrollCompensation = 0;
    /**
     * The keyboard height from the last layout pass, so only changes are acted on, and the pixel
     * height from R.dimen.threshold_keyboard at or above which the keyboard counts as open.
     */
    public int lastKeyboardHeight = 0, keyboardThreshold = 0;

    /**
     * Finger position at the start of the current drag, in the field's own coordinates; it is
     * moved forward when a drag step is refused.
     */
    public float touchStartX, touchStartY;
    /**
     * Time of the last ACTION_UP or ACTION_CANCEL, in milliseconds.
     */
    public long lastTouchTime;

    /**
     * Reused on every magnifier frame for the circle outline.
     */
    public final Path circlePath = new Path();
    /**
     * Light grey, 5 px, rounded stroke used to outline the magnifier.
     */
    public final Paint paint;

    public TextOverlay(PdfSignatureOverlay host) {
        this.host = host;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5);
    }

    /**
     * Stores the red, green and blue bytes on the host and drops alpha; for example, 0xFF336699
     * gives 0x33, 0x66 and 0x99. Either field may not exist yet before createViews, which is why
     * each is checked for null.
     */
    public final void setTextColor(int color) {
        host.colorRed = (color >> 16) & 0xFF;
        host.colorGreen = (color >> 8) & 0xFF;
        host.colorBlue = color & 0xFF;

        if (editText != null) editText.setTextColor(color);
        if (mirrorEditText != null) mirrorEditText.setTextColor(color);
    }

    /**
     * Clamps the size and applies it in raw pixels to both fields so the mirror bitmap matches. It
     * then posts ShowOverlayRunnable so that re-layout at the new size finishes before the overlay
     * is measured and redrawn.
     */
    public final void applyTextSize(int targetSize, boolean updateSize) {
        targetSize = (int) clampTextSize(targetSize);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);
        mirrorEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);

        editText.post(new ShowOverlayRunnable(this, updateSize));
    }

    /**
     * Builds both fields once and attaches them to pdfView. It also wires the custom cursor, the
     * drag touch handler, the keyboard layout listener and the keyboard threshold. Any Error or
     * Exception in this setup is printed and then ignored.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void createViews() {
        if (editText != null) return;

        editText = new EditText(host.pdfView.getActivity());
        regularTypeface = editText.getTypeface();
        editText.setTypeface(regularTypeface);

        mirrorEditText = new EditText(host.pdfView.getActivity());
        mirrorEditText.setTypeface(regularTypeface);
        // The truncated default pixel size becomes the base for clampTextSize.
        textSize = (int) (editText.getTextSize());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Caps the width at 80% of the zoomed view width; for example, zoom 1.5 and view width
        // 1000 give 1200 px.
        editText.setMaxWidth((int) (host.pdfView.getZoom() * host.pdfView.getWidth() * 8f / 10));
        mirrorEditText.setMaxWidth((int) (host.pdfView.getZoom() * host.pdfView.getWidth() * 8f / 10));
        try {
            editText.setCursorVisible(true);
            try {
                // Sets the TextView cursor drawable field by reflection; if the field is missing
                // or inaccessible, the default cursor stays.
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(editText, R.drawable.cursor23);
            } catch (Exception ignored) {
            }

            // The mirror is added first, so the visible field is drawn above it.
            host.pdfView.addView(mirrorEditText, params);
            host.pdfView.addView(editText, params);

            mirrorEditText.setBackgroundColor(Color.TRANSPARENT);
            mirrorEditText.setCursorVisible(false);
            setOverlayVisible(false);
            editText.setX(0);
            editText.setY(0);
            // The mirror lies outside the visible area but still lays out, so it can be rendered
            // into a bitmap.
            mirrorEditText.setX(-1000);
            mirrorEditText.setY(0);
            host.pdfView.invalidate();

            editText.addTextChangedListener(new TextSyncWatcher(this));
            editText.setLongClickable(false);
            mirrorEditText.setLongClickable(false);
            editText.setOnTouchListener(new android.view.View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    // While the host reports hasMoved, each event goes to the field's default
                    // handling.
                    if (host.hasMoved) return false;

                    float touchX = event.getX();
                    float touchY = event.getY();

                    switch (event.getAction()) {
                        // Returning false on DOWN lets the EditText still take focus and place its
                        // cursor.
                        case MotionEvent.ACTION_DOWN:
                            dragging = false;
                            return false;

                        case MotionEvent.ACTION_MOVE:
                            // First move of a gesture: record the start point and hide the field,
                            // so that draw() shows the cached bitmap following the finger.
                            if (!dragging) {
                                dragOffsetX = 0;
                                dragOffsetY = 0;
                                touchStartX = touchX;
                                touchStartY = touchY;
                                setOverlayVisible(false);
                            } else if (!host.isWithinPage(touchX - touchStartX - dragOffsetX, touchY - touchStartY - dragOffsetY)) {
                                // The step since the last accepted offset would leave the page.
                                // The start is advanced by that offset, and commitDrag moves the
                                // box there and zeroes the offset, so it stops at the last in-page
                                // spot.
                                touchStartX += dragOffsetX;
                                touchStartY += dragOffsetY;
                                commitDrag(false);
                            } else {
                                // The offset is measured from the drag start, not from the
                                // previous event.
                                dragOffsetX = touchX - touchStartX;
                                dragOffsetY = touchY - touchStartY;
                            }
                            dragging = true;
                            break;

                        case MotionEvent.ACTION_CANCEL:
                        // End of gesture: show the field again and fold the offset into page
                        // units.
                        case MotionEvent.ACTION_UP:
                            dragging = false;
                            setOverlayVisible(true);
                            commitDrag(true);
                            host.pdfView.invalidate();
                            lastTouchTime = System.currentTimeMillis();
                            return false;
                    }

                    // Only move events reach here; they redraw the host and return true, so the
                    // field does not scroll or select text while being dragged.
                    host.draw(); // Gọi draw chung
                    return true;
                }
            });

            // Watches layout of the activity's root view to detect the soft keyboard opening or
            // closing.
            final android.view.View rootView = host.pdfView.getActivity().findViewById(R.id.rl_main).getRootView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    Rect rect = new Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    // The keyboard height is estimated as root height minus visible frame height;
                    // for example, root 2000 and visible 1200 give 800.
                    int keyboardHeight = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
                    if (lastKeyboardHeight != keyboardHeight) {
                        ResultHelpers.logDebugValue(keyboardHeight, "Size: ", "---5---b");
                        lastKeyboardHeight = keyboardHeight;
                        // Keyboard closed after an earlier last-page scroll: scroll back by the
                        // stored amount, then clear it.
                        if (keyboardHeight < keyboardThreshold && scrollCompensation > 0) {
                            Log.d("---e---", "Move Up2 Last Page :" + (-scrollCompensation));
                            host.pdfView.scrollBy(0, -scrollCompensation);
                            updateOverlayPosition();
                            scrollCompensation = 0;
                            host.pdfView.loadPages();

                        } else if (editText != null && !dragging && keyboardHeight >= keyboardThreshold) {
                            // Any earlier compensation is dropped; only the last-page scroll below
                            // stores a new one.
                            scrollCompensation = 0;
                            // Example: visible bottom 900, y 700, height 100 gives 100, which only
                            // refreshes. With y 1000 it gives -200, and the view scrolls 200 up.
                            float overlayBottom = rect.bottom - editText.getY() - editText.getHeight();
                            // A pending drag offset, or a field whose bottom is still above the
                            // visible bottom, only needs repositioning.
                            if (dragOffsetX != 0 || dragOffsetY != 0 || overlayBottom >= 0) {
                                refreshPage();
                            } else {
                                // With no document loaded there is nothing to scroll, and this
                                // also skips the path update below.
                                if (host.pdfView.pdfFile == null) return;
                                Log.d("---e---", "Move Up");

                                // On the last page the view is scrolled by raw pixels and the
                                // amount is remembered. Other pages use an animated moveTo that
                                // shifts the y offset by the negative overlayBottom.
                                if (host.pageIndex == host.pdfView.pdfFile.pagesCount - 1) {
                                    Log.d("---e---", "Move Up Last Page :" + (int) (-overlayBottom));
                                    host.pdfView.scrollBy(0, (int) (-overlayBottom));

                                    // lưu compensation để undo khi keyboard đóng
                                    scrollCompensation = (int) (-overlayBottom);

                                    updateOverlayPosition();
                                    host.pdfView.loadPages();

                                } else {
                                    Log.d("---e---", "Move Up : " + overlayBottom);
                                    host.pdfView.moveTo(host.pdfView.getCurrentXOffset(), host.pdfView.getCurrentYOffset() + overlayBottom, true);
                                }
                            }

                            // Runs after every branch apart from the early return, so the host
                            // path and view match the new position.
                            host.updatePath();
                            host.pdfView.invalidate();
                        }
                    }
                }
            });

            // getDimension returns pixels, so the threshold compares directly with keyboardHeight.
            keyboardThreshold = (int) host.pdfView.getActivity().getBaseContext().getResources().getDimension(R.dimen.threshold_keyboard);
        } catch (Error error) {
            error.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps a size between just above half the base and just below three times the base at the
     * current zoom. For example, with base 30 at zoom 2, 10 gives 16, 200 gives 179 and 50 stays
     * 50. Half the base uses integer division.
     */
    public final float clampTextSize(float value) {
        if (textSize / 2 > value) return textSize / 2 + 1;
        else if (value > textSize * 3 * host.pdfView.getZoom()) {
            value = textSize * 3 * host.pdfView.getZoom() - 1;
        }
        return value;
    }

    /**
     * Hides and empties both fields and clears the host renderer; setting the text also fires
     * TextSyncWatcher.
     */
    public final void clearText() {
        if (editText == null) return;
        setOverlayVisible(false);
        editText.setText("");
        mirrorEditText.setText("");
        host.renderer.clear();
    }

    /**
     * Cập nhật maxWidth và cỡ chữ theo zoom hiện tại của view.
     */
    public final void onZoomChanged() {
        float zoom = host.pdfView.getZoom();

        editText.setMaxWidth((int) OverlayMetrics.maxTextWidth(host.pdfView.getWidth(), zoom, 8f, 10f));
        mirrorEditText.setMaxWidth((int) OverlayMetrics.maxTextWidth(host.pdfView.getWidth(), zoom, 8f, 10f));

        // Scales the current pixel size by the zoom ratio since the last call; for example, size
        // 40, lastZoom 1 and zoom 1.5 give 60 before clamping.
        int base = (int) ((float) editText.getTextSize() * zoom / lastZoom);
        applyTextSize(base, true);

        // Stored last, so the next call scales relative to this zoom.
        lastZoom = zoom;
    }

    /**
     * Moves the field to its page position unless dragging, then rebuilds host.bounds from the
     * field size, padding each side by a tenth, and places the handle rectangle to its right.
     */
    public final void updateOverlayPosition() {
        if (editText == null) return;
        // Page units become screen pixels as offset × zoom + scroll offset; for example, 100 × 2 +
        // (-50) gives 150.
        float targetX = host.pageOffsetX * host.pdfView.getZoom() + host.pdfView.getCurrentXOffset();
        float targetY = host.pageOffsetY * host.pdfView.getZoom() + host.pdfView.getCurrentYOffset();
        // During a drag the bounds follow the finger, while the hidden field itself is not moved.
        if (dragging) {
            targetX += dragOffsetX;
            targetY += dragOffsetY;
        }
        if (!dragging) {
            editText.setX(targetX);
            editText.setY(targetY);
        }
        host.bounds.left = targetX;
        host.bounds.top = targetY;
        host.bounds.bottom = targetY + editText.getHeight();
        host.bounds.right = host.bounds.left + editText.getWidth();
        Log.d("---b---", "BindingRect 1 width :" + (int) host.bounds.width() + " height :" + (int) host.bounds.height());
        // The right edge grows by the host drag offset and the top rises in proportion to keep the
        // aspect; for example, a 200×50 field with offset 40 rises by 10.
        if (host.keepRatio) {
            host.bounds.right += host.dragOffsetX;
            host.bounds.top -= (float) (host.dragOffsetX * editText.getHeight() / editText.getWidth());
            Log.d("---b---", "BindingRect 2 width :" + (int) host.bounds.width() + " height :" + (int) host.bounds.height());
        }

        // A tenth of each side is added on both edges; for example, 200×50 bounds become 240×60.
        float halfWidth = host.bounds.width() / 10;
        float halfHeight = host.bounds.height() / 10;

        host.bounds.left -= halfWidth;
        host.bounds.right += halfWidth;
        host.bounds.top -= halfHeight;
        host.bounds.bottom += halfHeight;

        // The handle starts at the right edge and is 200 × zoom wide and 100 × zoom tall. It is
        // centred on the bottom edge and raised by any keyboard scroll compensation.
        host.handleRect.left = host.bounds.right;
        host.handleRect.bottom = host.bounds.bottom + 50 * host.pdfView.getZoom() - scrollCompensation;
        host.handleRect.right = host.bounds.right + 200 * host.pdfView.getZoom();
        host.handleRect.top = host.bounds.bottom - 50 * host.pdfView.getZoom() - scrollCompensation;
        host.updatePath();
        host.pdfView.invalidate();
    }

    /**
     * Repositions the overlay, then asks the host to keep it within bounds; most posted refresh
     * steps go through here.
     */
    public final void refreshPage() {
        updateOverlayPosition();
        host.keepInBounds();
    }

    /**
     * Hiding only sets GONE. Showing parks a hidden field at x = -1000, switches both fields to
     * boldTypeface and posts the real x, leaving y as it was.
     */
    public final void setOverlayVisible(boolean visible) {
        if (!visible) {
            editText.setVisibility(View.GONE);
            return;
        }
        if (editText.getVisibility() != View.VISIBLE) editText.setX(-1000);
        editText.setVisibility(View.VISIBLE);
        editText.setTypeface(boldTypeface);
        mirrorEditText.setTypeface(boldTypeface);

        // With the special tool selected, both fields get the formatted last date, so the mirror
        // bitmap matches the visible text.
        if (MainToolbarController.specialToolSelected) {
            editText.setText(ActivityHelper.dateFormat.format(ActivityHelper.lastDate));
            mirrorEditText.setText(ActivityHelper.dateFormat.format(ActivityHelper.lastDate));
        }

        // Posted so that the final x is applied after the field becomes visible and lays out.
        editText.post(new Runnable() {
            @Override
            public final void run() {
                float targetX = host.pageOffsetX * host.pdfView.getZoom() + host.pdfView.getCurrentXOffset();
                editText.setX(targetX);
            }
        });
    }

    /**
     * Paints cachedBitmap at the overlay position. With keepRatio it is stretched to the resized
     * box; while dragging it is drawn at the drag position under a circular magnifier. Otherwise
     * nothing is drawn.
     */
    public final void draw(Canvas canvas) {
        if (cachedBitmap == null || cachedBitmap.isRecycled())
            return;

        float left = host.pageOffsetX * host.pdfView.getZoom() + host.pdfView.getCurrentXOffset();
        float top = host.pageOffsetY * host.pdfView.getZoom() + host.pdfView.getCurrentYOffset();

        if (host.keepRatio) {
            Rect rect = new Rect(0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight());
            // The destination widens right by the host drag offset and extends up by the
            // proportional height, matching updateOverlayPosition.
            Rect rect1 = new Rect((int) left, (int) (top - host.dragOffsetX * editText.getHeight() / editText.getWidth()), (int) (left + cachedBitmap.getWidth() + host.dragOffsetX), (int) (top + cachedBitmap.getHeight()));
            Paint green = new Paint();
            green.setColor(Color.GREEN);
            green.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(cachedBitmap, rect, rect1, green);
        } else if (!host.keepRatio && dragging) {
            RectF lrect = new RectF(0, 0, 0, 0);
            lrect.left = left + dragOffsetX;
            lrect.top = top + dragOffsetY;
            lrect.right = lrect.left + editText.getWidth();
            lrect.bottom = lrect.top + editText.getHeight();
            Paint green = new Paint();
            green.setColor(Color.BLACK);
            green.setStyle(Paint.Style.FILL);
            // The magnifier radius is a quarter of the smaller view side; for example, 1080×1920
            // gives 270.
            int radius = (int) Math.min((host.pdfView.getWidth() / 4), (host.pdfView.getHeight() / 4));
            // The sampled square's side is the field diagonal, so the centred field fits inside
            // it; for example, 300×400 gives 500, with offsets 100 and 50.
            double bitmapRadius = Math.sqrt(lrect.width() * lrect.width() + lrect.height() * lrect.height());
            int scaledSize = (int) bitmapRadius;
            float bitmapOffset = (float) ((scaledSize - (lrect.width())) / 2);
            float bitmapOffsety = (float) ((scaledSize - (lrect.height())) / 2);
            int magniX = (int) lrect.left - (int) bitmapOffset;
            int magniY = (int) lrect.top - (int) bitmapOffsety;
            final Rect originalRect = new Rect(magniX, magniY, magniX + (int) (bitmapRadius), magniY + (int) (bitmapRadius));
            // The magnifier is centred over the field with its bottom 50 px above the field top;
            // if its top would be above 0, it goes 50 px below the field instead.
            int magniPandaX = (int) lrect.left + (int) (lrect.width()) / 2 - radius * 1;
            int magniPandaY = (int) lrect.top - (radius * 2) - 50;
            if (magniPandaY < 0) magniPandaY = (int) lrect.bottom + 50;

            final Rect targetRect = new Rect(magniPandaX, magniPandaY, magniPandaX + (radius * 2), magniPandaY + (radius * 2));

            // Held for the whole composite so that captureMirror cannot recycle cachedBitmap
            // mid-draw.
            synchronized (bitmapLock) {
                Bitmap bitmap = host.renderer.getRegionBitmap(originalRect, null);
                // Without a page image for the region, only the dragged text is drawn.
                if (bitmap == null) {
                    canvas.drawBitmap(cachedBitmap, left + dragOffsetX, top + dragOffsetY, null);
                    return;
                }

                Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                // Builds the magnifier: the page region is scaled into the square, the text is
                // centred on it at field size, and the result is cropped to a circle and drawn
                // into targetRect.
                Bitmap canvasBitmap = Bitmap.createBitmap(scaledSize, scaledSize, Bitmap.Config.ARGB_8888);
                Canvas tempCanvas = new Canvas(canvasBitmap);
                Rect dstRect = new Rect(0, 0, scaledSize, scaledSize);
                tempCanvas.drawBitmap(bitmap, srcRect, dstRect, green);

                Rect textBitmapRect = new Rect(0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight());
                // Same centring offsets as the sampled region, so the text lines up with the page
                // under it.
                int left1 = (int) ((scaledSize - lrect.width()) / 2);
                int top1 = (int) ((scaledSize - lrect.height()) / 2);
                int right = scaledSize - left1;
                int bottom = scaledSize - top1;
                tempCanvas.drawBitmap(cachedBitmap, textBitmapRect, new Rect(left1, top1, right, bottom), green);
                Bitmap magnifierBitmap = app.annotation.MagnifierHelper.circularCrop(canvasBitmap);
                canvas.drawBitmap(magnifierBitmap, dstRect, targetRect, green);

                // The dragged text itself is drawn at the finger position.
                canvas.drawBitmap(cachedBitmap, left + dragOffsetX, top + dragOffsetY, null);

                // All three per-frame bitmaps are recycled here, including the one from the
                // renderer, because a new set is made on each draw.
                canvasBitmap.recycle();
                magnifierBitmap.recycle();
                bitmap.recycle();


                circlePath.reset();
                circlePath.addCircle(magniPandaX + radius, magniPandaY + radius, radius, Path.Direction.CW);
                canvas.drawPath(circlePath, paint);
            }
        }
    }

    /**
     * Outside mode 6, or before both fields have a laid-out size, drops the cached bitmap.
     * Otherwise it posts a render of the mirror into a fresh ARGB bitmap, which replaces the old
     * one under bitmapLock.
     */
    public final void captureMirror() {
        if ((host.mode != 6 || editText == null || editText.getWidth() <= 0 || editText.getHeight() <= 0 || mirrorEditText == null || mirrorEditText.getWidth() <= 0 || mirrorEditText.getHeight() <= 0)) {
            if (cachedBitmap != null) {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
            return;
        }

        mirrorEditText.post(new Runnable() {
            @Override
            public final void run() {
                // The size is checked again because layout can change between posting and running.
                if (mirrorEditText.getWidth() <= 0 || mirrorEditText.getHeight() <= 0) return;

                Bitmap newBitmap = Bitmap.createBitmap(mirrorEditText.getWidth(), mirrorEditText.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                mirrorEditText.draw(canvas);

                synchronized (bitmapLock) {
                    if (cachedBitmap != null) {
                        cachedBitmap.recycle();
                        cachedBitmap = null;
                    }
                    cachedBitmap = newBitmap;
                }
            }
        });
    }


    /**
     * Folds the drag offset into host page offsets, truncating to whole units; for example, 45 px
     * at zoom 2 adds 22. It clears the offsets and keepRatio, and the flag only decides whether
     * the field is shown again before it is repositioned and redrawn.
     */
    public final void commitDrag(boolean applyLastDragOffset) {
        host.pageOffsetX += (int) (dragOffsetX / host.pdfView.getZoom());
        host.pageOffsetY += (int) (dragOffsetY / host.pdfView.getZoom());

        dragOffsetY = 0;
        dragOffsetX = 0;
        host.keepRatio = false;

        if (applyLastDragOffset) {
            setOverlayVisible(true);
        }

        refreshPage();
        host.pdfView.invalidate();
    }
}
