package app.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Stack;

import app.work.WorkHolder;
import editor.DaoHolder;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * The paint screen's editor: a DrawingView laid over the PhotoEditorView's picture, and the
 * undo list (viewState.target: views added, latest last) and redo stack (viewState.value).
 */
public class PaintController implements PhotoSaveListener {
    /** Receives the editor's gestures (the screen sets itself as listener). */
    public static class GestureHandler {
        public Object listener;
    }

    public final PhotoEditorView photoEditorView;
    public final ImageView sourceView;
    public final DrawingView drawingView;
    public final WorkHolder viewState;
    public final PhotoEditorHolder graphicManager;
    public final GestureHandler gestureHandler = new GestureHandler();
    public Object onPhotoEditorListener;

    public PaintController(DaoHolder holder) {
        this.photoEditorView = holder.photoEditorView;
        this.sourceView = holder.sourceView;
        this.viewState = new WorkHolder(0, new ArrayList<View>(), new Stack<View>());
        this.graphicManager = new PhotoEditorHolder(photoEditorView, viewState);
        this.drawingView = new DrawingView(holder.context);
        drawingView.changeListener = this;
        ViewGroup.LayoutParams params;
        if (holder.drawingView != null && holder.drawingView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // Same place as the editor's own drawing layer (over the picture), which is hidden.
            params = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) holder.drawingView.getLayoutParams());
            holder.drawingView.setVisibility(View.GONE);
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        photoEditorView.addView(drawingView, params);
    }

    /** Brush on (true) or drawing off (false). */
    public void setBrushDrawingMode(boolean enabled) {
        drawingView.enableBrush(enabled);
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingView.drawingEnabled = enabled;
    }

    /** A stroke was added (or redone): the drawing layer is the latest change. */
    @Override
    public void onBitmapError(DrawingView source) {
        ArrayList<View> added = undoList();
        added.remove(source);
        added.add(source);
        if (source.redoShapes.empty()) {
            redoStack().remove(source);
        }
    }

    /** A stroke was taken back: with no stroke left the layer moves to the redo stack. */
    @Override
    public void onBitmapReady(DrawingView source) {
        if (source.drawnShapes.empty()) {
            undoList().remove(source);
        }
        Stack<View> redo = redoStack();
        if (!redo.contains(source)) {
            redo.push(source);
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<View> undoList() {
        return (ArrayList<View>) viewState.target;
    }

    @SuppressWarnings("unchecked")
    private Stack<View> redoStack() {
        return (Stack<View>) viewState.value;
    }

    /**
     * The picture with the strokes on it, at the size the picture is shown; null before the
     * views are laid out or without a picture.
     */
    public Bitmap renderBitmap() {
        Drawable drawable = sourceView.getDrawable();
        if (drawable == null || photoEditorView.getWidth() <= 0 || photoEditorView.getHeight() <= 0) {
            return null;
        }
        Bitmap whole = Bitmap.createBitmap(photoEditorView.getWidth(), photoEditorView.getHeight(), Bitmap.Config.ARGB_8888);
        photoEditorView.draw(new Canvas(whole));
        // Where the picture is inside the editor view.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix(sourceView.getImageMatrix());
        matrix.mapRect(bounds);
        bounds.offset(sourceView.getLeft() + sourceView.getPaddingLeft(), sourceView.getTop() + sourceView.getPaddingTop());
        int left = Math.max(0, Math.round(bounds.left));
        int top = Math.max(0, Math.round(bounds.top));
        int right = Math.min(whole.getWidth(), Math.round(bounds.right));
        int bottom = Math.min(whole.getHeight(), Math.round(bounds.bottom));
        if (right - left <= 0 || bottom - top <= 0) {
            return whole;
        }
        return Bitmap.createBitmap(whole, left, top, right - left, bottom - top);
    }
}
