package com.solmerel.signature.StampMaker.stamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.editor2.PolygonStamp;
import app.editor2.StampImage;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.stamp.maker.creator.stamp.Stamp;
import shapes.CircleStamp;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The stamp maker's canvas: draws the stamp elements in order, selects the one under a tap and
 * moves the selected one with the finger; exports the drawing as PNG or as a one-page PDF.
 */
public class StampView extends View {

    /** Actions the layers list reports for an element. */
    public enum StampAction { SELECT, DELETE }

    public interface StampSelectionListener {
        void onStampSelected();

        void onStampDeselected();

        void onStampOptions(int index);

        void onStampRemoved();
    }

    public interface StampActionListener {
        void onStampAction(Integer position, StampAction action);
    }

    public List<Stamp> stampsToDraw = new ArrayList<>();
    public final ArrayList<Stamp> stampsToDrawUndo = new ArrayList<>();
    private final ArrayList<Stamp> redoStack = new ArrayList<>();
    public Integer selectedStampIndex;
    public Stamp selectedStamp;
    public StampSelectionListener onStampSelectedListener;
    public StampActionListener selectionListener;
    public final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final MutableLiveData<Boolean> grid = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> istexture = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isTemplateView = new MutableLiveData<>(false);
    public ZoomView setZoomView;

    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private float lastX;
    private float lastY;
    private boolean moved;

    public StampView(Context context) {
        this(context, null);
    }

    public StampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultPaint.setColor(Color.BLACK);
        defaultPaint.setTextSize(60f);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(3f);
        selectionPaint.setColor(Color.BLUE);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1f);
    }

    public List<Stamp> getStampsToDraw() {
        return stampsToDraw;
    }

    public Integer getSelectedStampIndex() {
        return selectedStampIndex;
    }

    public void setSelectedStampIndex(Integer index) {
        selectedStampIndex = index;
        selectedStamp = selected();
        invalidate();
    }

    private Stamp selected() {
        if (selectedStampIndex == null || selectedStampIndex < 0 || selectedStampIndex >= stampsToDraw.size()) {
            return null;
        }
        return stampsToDraw.get(selectedStampIndex);
    }

    public StampText getSelectedText() {
        Stamp s = selected();
        return s instanceof StampText ? (StampText) s : null;
    }

    public CircleStamp getSelectedCircle() {
        Stamp s = selected();
        return s instanceof CircleStamp ? (CircleStamp) s : null;
    }

    public StampRectangle getSelectedRectangle() {
        Stamp s = selected();
        return s instanceof StampRectangle ? (StampRectangle) s : null;
    }

    public StampImage getSelectedImage() {
        Stamp s = selected();
        return s instanceof StampImage ? (StampImage) s : null;
    }

    public PolygonStamp getSelectedPolygon() {
        Stamp s = selected();
        return s instanceof PolygonStamp ? (PolygonStamp) s : null;
    }

    /**
     * Puts a picture (a stamp from the templates) on the canvas as an image element, centred and
     * fitted to 60% of the canvas, and selects it; null just clears the selection.
     */
    public void setStamp(Bitmap bitmap) {
        if (bitmap == null) {
            selectedStampIndex = null;
            selectedStamp = null;
            invalidate();
            return;
        }
        float box = Math.max(1, Math.min(getWidth(), getHeight())) * 0.3f;
        float scale = box / Math.max(bitmap.getWidth(), bitmap.getHeight());
        StampImage image = new StampImage(new PointF(getWidth() / 2f, getHeight() / 2f),
                (stampsToDraw.size() + 1) + " - Image", Color.BLACK, bitmap.getWidth() * scale,
                bitmap.getHeight() * scale, 0f, bitmap, 255f, new app.editor2.ShadowStyle());
        stampsToDraw.add(image);
        stampsToDrawUndo.add(image);
        selectedStampIndex = stampsToDraw.size() - 1;
        selectedStamp = image;
        if (onStampSelectedListener != null) {
            onStampSelectedListener.onStampSelected();
        }
        invalidate();
    }

    public void setTexts(List<? extends Stamp> stamps) {
        stampsToDraw.clear();
        stampsToDraw.addAll(stamps);
        selectedStampIndex = null;
        selectedStamp = null;
        invalidate();
    }

    public void addCircle(float radius, boolean isOval) {
        PointF center = new PointF(getWidth() / 2f, getHeight() / 2f);
        CircleStamp circle = new CircleStamp(center, (stampsToDraw.size() + 1) + (isOval ? " - Oval" : " - Circle"),
                Color.GRAY, Color.BLACK, radius, 6f, 0f, 0f, false, false, 255f,
                new app.editor2.ShadowStyle(), isOval, getContext());
        stampsToDraw.add(circle);
        stampsToDrawUndo.add(circle);
        selectedStampIndex = stampsToDraw.size() - 1;
        selectedStamp = circle;
        if (onStampSelectedListener != null) {
            onStampSelectedListener.onStampSelected();
        }
        invalidate();
    }

    /** The font of the selected text element. */
    public void setTextFont(android.graphics.Typeface typeface) {
        StampText t = getSelectedText();
        if (t != null) {
            t.setTypeface(typeface);
            invalidate();
        }
    }

    public boolean isTextBold() {
        StampText t = getSelectedText();
        return t != null && t.isBold();
    }

    public void setTextBold(boolean bold) {
        StampText t = getSelectedText();
        if (t != null) {
            t.setBold(bold);
            t.setTypeface(t.getFont());
            invalidate();
        }
    }

    public boolean isTextItalic() {
        StampText t = getSelectedText();
        return t != null && t.isItalic();
    }

    public void setTextItalic(boolean italic) {
        StampText t = getSelectedText();
        if (t != null) {
            t.setItalic(italic);
            t.setTypeface(t.getFont());
            invalidate();
        }
    }

    public boolean isTextUnderline() {
        StampText t = getSelectedText();
        return t != null && t.isUnderline();
    }

    public void setTextUnderline(boolean underline) {
        StampText t = getSelectedText();
        if (t != null) {
            t.setUnderline(underline);
            t.getFillPaint().setUnderlineText(underline);
            StampText.Companion.updateLayout(t);
            invalidate();
        }
    }

    public boolean isTextStrikeThrough() {
        StampText t = getSelectedText();
        return t != null && t.isStrikeThrough();
    }

    public void setTextStrikeThrough(boolean strike) {
        StampText t = getSelectedText();
        if (t != null) {
            t.setStrikeThrough(strike);
            t.getFillPaint().setStrikeThruText(strike);
            StampText.Companion.updateLayout(t);
            invalidate();
        }
    }

    /** Removes the last element added (kept for redo). */
    public void undo() {
        if (stampsToDraw.isEmpty()) {
            return;
        }
        Stamp last = stampsToDraw.remove(stampsToDraw.size() - 1);
        redoStack.add(last);
        selectedStampIndex = null;
        selectedStamp = null;
        invalidate();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        stampsToDraw.add(redoStack.remove(redoStack.size() - 1));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Boolean.TRUE.equals(grid.getValue())) {
            float step = Math.max(getWidth(), 1) / 10f;
            for (float x = step; x < getWidth(); x += step) {
                canvas.drawLine(x, 0, x, getHeight(), gridPaint);
            }
            for (float y = step; y < getHeight(); y += step) {
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
        for (int i = 0; i < stampsToDraw.size(); i++) {
            Stamp stamp = stampsToDraw.get(i);
            if (stamp.hidden) {
                continue;
            }
            drawStamp(canvas, stamp);
            if (selectedStampIndex != null && selectedStampIndex == i) {
                canvas.drawRect(bounds(stamp), selectionPaint);
            }
        }
    }

    private void drawStamp(Canvas canvas, Stamp stamp) {
        if (stamp instanceof StampRectangle) {
            ((StampRectangle) stamp).draw(canvas);
        } else if (stamp instanceof CircleStamp) {
            ((CircleStamp) stamp).draw(canvas);
        } else if (stamp instanceof PolygonStamp) {
            ((PolygonStamp) stamp).draw(canvas);
        } else if (stamp instanceof StampImage) {
            StampImage image = (StampImage) stamp;
            PointF p = image.getPosition();
            canvas.save();
            canvas.rotate(image.getRotationValue(), p.x, p.y);
            image.getPaint().setAlpha((int) image.getAlpha());
            canvas.drawBitmap(image.getBitmap(), null,
                    new RectF(p.x - image.getWidthValue(), p.y - image.getHeightValue(), p.x + image.getWidthValue(), p.y + image.getHeightValue()),
                    image.getPaint());
            canvas.restore();
        } else if (stamp instanceof StampText) {
            drawText(canvas, (StampText) stamp);
        }
    }

    private void drawText(Canvas canvas, StampText text) {
        PointF p = text.getPosition();
        text.getFillPaint().setColor(text.getColor());
        text.getStrokePaint().setColor(text.getStrokeColor());
        canvas.save();
        canvas.rotate(text.getRotation(), p.x, p.y);
        if (text.isRounded()) {
            float r = text.getRadius();
            RectF oval = new RectF(p.x - r, p.y - r, p.x + r, p.y + r);
            Path path = new Path();
            float sweep = text.getArc();
            if (text.isBottomCurve()) {
                path.addArc(oval, 90f + sweep / 2f, -sweep);
            } else {
                path.addArc(oval, 270f - sweep / 2f, sweep);
            }
            Paint fill = text.getFillPaint();
            fill.setTextAlign(Paint.Align.CENTER);
            float hOffset = 0f;
            float vOffset = text.isBottomCurve() ? fill.getTextSize() * 0.8f : 0f;
            if (text.getStrokePaint().getStrokeWidth() > 0) {
                Paint stroke = text.getStrokePaint();
                stroke.setTextAlign(Paint.Align.CENTER);
                canvas.drawTextOnPath(text.getText(), path, hOffset, vOffset, stroke);
            }
            canvas.drawTextOnPath(text.getText(), path, hOffset, vOffset, fill);
        } else {
            Layout fill = text.getFillLayout();
            if (fill != null) {
                text.getFillPaint().setTextAlign(Paint.Align.LEFT);
                canvas.translate(p.x - fill.getWidth() / 2f, p.y - fill.getHeight() / 2f);
                Layout stroke = text.getStrokeLayout();
                if (stroke != null && text.getStrokePaint().getStrokeWidth() > 0) {
                    stroke.draw(canvas);
                }
                fill.draw(canvas);
            }
        }
        canvas.restore();
    }

    private RectF bounds(Stamp stamp) {
        PointF p = stamp.getPosition();
        float halfW;
        float halfH;
        if (stamp instanceof StampText && ((StampText) stamp).isRounded()) {
            halfW = ((StampText) stamp).getRadius() + ((StampText) stamp).getFillPaint().getTextSize();
            halfH = halfW;
        } else if (stamp instanceof StampRectangle) {
            halfW = ((StampRectangle) stamp).getWidth() / 2f;
            halfH = ((StampRectangle) stamp).getHeight() / 2f;
        } else {
            halfW = stamp.getWidth().floatValue() / 2f;
            halfH = stamp.getHeight().floatValue() / 2f;
        }
        return new RectF(p.x - halfW, p.y - halfH, p.x + halfW, p.y + halfH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                moved = false;
                Integer hit = null;
                for (int i = stampsToDraw.size() - 1; i >= 0; i--) {
                    Stamp s = stampsToDraw.get(i);
                    if (!s.hidden && !s.locked && bounds(s).contains(x, y)) {
                        hit = i;
                        break;
                    }
                }
                if (hit == null) {
                    if (selectedStampIndex != null) {
                        selectedStampIndex = null;
                        selectedStamp = null;
                        if (onStampSelectedListener != null) {
                            onStampSelectedListener.onStampDeselected();
                        }
                    }
                } else {
                    selectedStampIndex = hit;
                    selectedStamp = stampsToDraw.get(hit);
                    if (onStampSelectedListener != null) {
                        onStampSelectedListener.onStampSelected();
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                Stamp s = selected();
                if (s != null && !s.locked) {
                    PointF p = s.getPosition();
                    p.x += x - lastX;
                    p.y += y - lastY;
                    moved = true;
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && selectedStampIndex != null && onStampSelectedListener != null
                        && event.getEventTime() - event.getDownTime() > 500) {
                    onStampSelectedListener.onStampOptions(selectedStampIndex);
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

    private Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Integer keep = selectedStampIndex;
        selectedStampIndex = null;
        Boolean keepGrid = grid.getValue();
        grid.setValue(false);
        draw(new Canvas(bitmap));
        grid.setValue(keepGrid);
        selectedStampIndex = keep;
        return bitmap;
    }

    public void exportAsPng(OutputStream out) {
        render().compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    public void exportAsPdf(OutputStream out) {
        Bitmap bitmap = render();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Document document = new Document(new Rectangle(bitmap.getWidth(), bitmap.getHeight()), 0, 0, 0, 0);
        try {
            PdfWriter.getInstance(document, out);
            document.open();
            Image image = Image.getInstance(png.toByteArray());
            image.setAbsolutePosition(0, 0);
            image.scaleAbsolute(bitmap.getWidth(), bitmap.getHeight());
            document.add(image);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            document.close();
        }
    }
}
