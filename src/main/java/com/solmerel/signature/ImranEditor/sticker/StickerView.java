/*
 * Keeps stickers in a list whose order is drawing order, so the last one lies on top and is the
 * first found by a tap. Each sticker's matrix maps its own width-by-height box into view
 * coordinates: adding fits and centres it, dragging adds the finger's offset, and hit tests and
 * the selection frame use the mapped box. currentSticker is what edits and drags act on, and
 * selectedSticker is what gets the frame; both are set together except while createBitmap draws.
 * Removed stickers go on a stack that restoreRemoved pops.
 */
package com.solmerel.signature.ImranEditor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.autosign.listeners.AutoSignCallback;
import app.callbacks.StickerOperationCallback;
import app.sticker.Sticker;

/**
 * The typed-signature editor's canvas: holds text and image stickers, draws them over its
 * background, selects the one under a tap and moves it with the finger.
 */
public class StickerView extends FrameLayout {
    public final List<Sticker> stickers = new ArrayList<>();
    private final List<Sticker> removedStickers = new ArrayList<>();
    /** The sticker the tools act on. */
    public Sticker currentSticker;
    /** The sticker shown with a selection frame (cleared before the view is captured). */
    public Sticker selectedSticker;
    public AutoSignCallback autoSignCallback;
    public boolean textReplaceable = true;
    private StickerOperationCallback operationListener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the touched sticker's matrix at the down event; every move starts again from it and
     * adds the whole offset since the down, so small steps do not add up.
     */
    private final Matrix downMatrix = new Matrix();
    private float downX;
    private float downY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.GRAY);
        // A hosting activity that implements AutoSignCallback is picked up; otherwise the field
        // stays null until set.
        if (context instanceof AutoSignCallback) {
            autoSignCallback = (AutoSignCallback) context;
        }
    }

    public StickerView setOnStickerOperationListener(StickerOperationCallback listener) {
        this.operationListener = listener;
        return this;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void setTextReplaceable(boolean replaceable) {
        this.textReplaceable = replaceable;
    }

    /** Adds a sticker centred in the view (scaled down to fit) and makes it the current one. */
    public StickerView addSticker(Sticker sticker) {
        // Before the first layout the view has no size, so the sticker's own size stands in and it
        // gets scale 1 at offset 0. Laid out at 1000x600, a 400x300 sticker keeps scale 1 and
        // moves to (300, 150); a 2000x600 one gets min(1, 0.5, 1) = 0.5 and lands at (0, 150).
        // Stickers are only shrunk, never enlarged.
        float w = getWidth() > 0 ? getWidth() : sticker.getWidth();
        float h = getHeight() > 0 ? getHeight() : sticker.getHeight2();
        float scale = 1f;
        if (sticker.getWidth() > 0 && sticker.getHeight2() > 0) {
            scale = Math.min(1f, Math.min(w / sticker.getWidth(), h / sticker.getHeight2()));
        }
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((w - sticker.getWidth() * scale) / 2f, (h - sticker.getHeight2() * scale) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        selectedSticker = sticker;
        if (operationListener != null) {
            operationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** The current sticker changed (style, text, size): redraw it. */
    public void updateSticker(Sticker sticker) {
        // A sticker object not yet in the list takes the current sticker's place and matrix, so a
        // restyled sticker stays where the old one was; with no current sticker it is appended on
        // top. A sticker already in the list is just redrawn.
        if (sticker != null && !stickers.contains(sticker)) {
            if (currentSticker != null) {
                int i = stickers.indexOf(currentSticker);
                sticker.setMatrix(currentSticker.matrix);
                stickers.set(i, sticker);
            } else {
                stickers.add(sticker);
            }
            currentSticker = sticker;
        }
        invalidate();
    }

    /**
     * The argument is not used; the whole view is redrawn.
     */
    public void refreshSticker(Sticker sticker) {
        invalidate();
    }

    public void setHandlingSticker(Sticker sticker) {
        currentSticker = sticker;
        selectedSticker = sticker;
        invalidate();
    }

    public boolean remove(Sticker sticker) {
        boolean removed = stickers.remove(sticker);
        // Only a sticker that was really in the list goes on the undo stack and is reported as
        // deleted.
        if (removed) {
            removedStickers.add(sticker);
        }
        if (currentSticker == sticker) {
            currentSticker = null;
            selectedSticker = null;
        }
        if (removed && operationListener != null) {
            operationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return removed;
    }

    /** Puts back the sticker removed last, if any. */
    public void restoreRemoved() {
        if (removedStickers.isEmpty()) {
            return;
        }
        // The sticker comes back on top of the others, whatever its old place, as current and
        // selected; onStickerAdded is not called.
        Sticker sticker = removedStickers.remove(removedStickers.size() - 1);
        stickers.add(sticker);
        setHandlingSticker(sticker);
    }

    public RectF getStickerRect(Sticker sticker) {
        RectF rect = new RectF(0, 0, sticker.getWidth(), sticker.getHeight2());
        // For a turned sticker this gives the axis-aligned box around it, which is what taps are
        // tested against.
        sticker.matrix.mapRect(rect);
        return rect;
    }

    /** The stickers and background, without a selection frame. */
    public Bitmap createBitmap() {
        Sticker keep = selectedSticker;
        // The selection is cleared only while drawing, so the frame stays out of the picture, then
        // restored; the size is at least 1x1 because Bitmap.createBitmap rejects zero sizes.
        selectedSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        selectedSticker = keep;
        return bitmap;
    }

    /** Writes the picture to file in the given format; false when it could not be written. */
    public boolean saveImage(java.io.File file, Bitmap.CompressFormat format) {
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            saveImage(out, format);
            return true;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void saveImage(OutputStream out, Bitmap.CompressFormat format) throws java.io.IOException {
        Bitmap bitmap = createBitmap();
        // JPEG has no alpha channel, so the picture is laid over white first and transparent areas
        // come out white.
        if (format == Bitmap.CompressFormat.JPEG) {
            Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(opaque);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap = opaque;
        }
        if (!bitmap.compress(format, 100, out)) {
            throw new java.io.IOException("Could not write image");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, then stickers in list order, then the frame over all of them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        // A selected sticker that has since left the list gets no frame.
        if (selectedSticker != null && stickers.contains(selectedSticker)) {
            canvas.drawRect(getStickerRect(selectedSticker), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Sticker hit = null;
                // Searches from the end, so the topmost visible sticker under the finger wins.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    Sticker s = stickers.get(i);
                    if (s.visible && getStickerRect(s).contains(downX, downY)) {
                        hit = s;
                        break;
                    }
                }
                // A tap on empty space clears both the current and the selected sticker.
                currentSticker = hit;
                selectedSticker = hit;
                if (hit != null) {
                    downMatrix.set(hit.matrix);
                    if (operationListener != null) {
                        operationListener.onStickerTouchedDown(hit);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A locked sticker can still be selected and clicked but does not move.
                if (currentSticker != null && !currentSticker.locked) {
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentSticker != null && operationListener != null) {
                    // Less than 5 pixels off in both axes counts as a click: down at (100, 100)
                    // and up at (103, 98) is a click, while up at (110, 100) ends a drag.
                    if (Math.abs(event.getX() - downX) < 5 && Math.abs(event.getY() - downY) < 5) {
                        operationListener.onStickerClicked(currentSticker);
                    } else {
                        operationListener.onStickerDragFinished(currentSticker);
                    }
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
