/*
 * The inner drawable turns its factory into a shader through resize(width, height) whenever its
 * bounds change, so a GradientSwatch factory gets its angled gradient rebuilt to the size of the
 * view using this drawable. Apart from bounds, which reach both objects, every setter lands only
 * on the inner drawable, and every getter reads back from it.
 */
package app.gradient;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import androidx.annotation.NonNull;

/**
 * Drawable that forwards every call to a rectangular ShapeDrawable painted by a shader factory.
 */
public final class ShapeDrawableWrapper extends Drawable {
    /**
     * The wrapped drawable, public so callers can swap its shape, as SwatchAdapter does. Every
     * override delegates here, so state and alpha are set only on this inner drawable, never on
     * the wrapper itself; bounds are also kept on the wrapper.
     */
    public final ShapeDrawable shapeDrawable = new ShapeDrawable();

    /**
     * Starts as a rectangle; callers may replace the shape afterwards through the public field,
     * and the factory stays attached for later bounds changes.
     */
    public ShapeDrawableWrapper(ShapeDrawable.ShaderFactory shaderFactory) {
        RectShape rectShape = new RectShape();
        shapeDrawable.setShape(rectShape);
        // The factory is stored on the inner drawable, which calls its resize with the bounds size
        // to get the paint's shader.
        shapeDrawable.setShaderFactory(shaderFactory);
    }

    @Override
    public void clearColorFilter() {
        shapeDrawable.clearColorFilter();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        shapeDrawable.draw(canvas);
    }

    @Override
    public Callback getCallback() {
        return shapeDrawable.getCallback();
    }

    @Override
    public int getChangingConfigurations() {
        return shapeDrawable.getChangingConfigurations();
    }

    @Override
    public ConstantState getConstantState() {
        // Returning the inner drawable's state means a copy made with newDrawable is a plain
        // ShapeDrawable, not another wrapper.
        return shapeDrawable.getConstantState();
    }

    @Override
    public Drawable getCurrent() {
        // Code that unwraps through getCurrent gets the inner drawable itself and works on it
        // directly.
        return shapeDrawable;
    }

    @Override
    public int getIntrinsicHeight() {
        // The constructor sets no intrinsic size, so these sizes are whatever the inner drawable
        // reports by default; layout decides the real size.
        return shapeDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return shapeDrawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return shapeDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return shapeDrawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return shapeDrawable.getOpacity();
    }

    @Override
    public boolean getPadding(@NonNull Rect rect) {
        return shapeDrawable.getPadding(rect);
    }

    @Override
    public int[] getState() {
        return shapeDrawable.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return shapeDrawable.getTransparentRegion();
    }

    @Override
    public void invalidateSelf() {
        shapeDrawable.invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return shapeDrawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        shapeDrawable.jumpToCurrentState();
    }

    @Override
    public Drawable mutate() {
        // The inner drawable is returned, not this wrapper, so a caller that keeps the result
        // drops the wrapper and its own copy of the bounds.
        return shapeDrawable.mutate();
    }

    @Override
    public void scheduleSelf(@NonNull Runnable runnable, long l) {
        shapeDrawable.scheduleSelf(runnable, l);
    }

    @Override
    public void setAlpha(int alpha) {
        shapeDrawable.setAlpha(alpha);
    }

    /**
     * Bounds reach the inner drawable and are also kept on the wrapper, so getBounds() reports
     * them.
     */
    @Override
    public void setBounds(@NonNull Rect bounds) {
        shapeDrawable.setBounds(bounds);
        // Calls the base four-int setter, not this class's override, so the inner drawable
        // receives the bounds once; the base class records them for getBounds.
        super.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        shapeDrawable.setBounds(left, top, right, bottom);
        // Same order as the Rect overload: inner drawable first, then the base record.
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        shapeDrawable.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
        shapeDrawable.setColorFilter(color, mode);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapeDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        shapeDrawable.setFilterBitmap(filter);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return shapeDrawable.setState(stateSet);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return shapeDrawable.setVisible(visible, restart);
    }

    @Override
    public void unscheduleSelf(@NonNull Runnable runnable) {
        shapeDrawable.unscheduleSelf(runnable);
    }
}
