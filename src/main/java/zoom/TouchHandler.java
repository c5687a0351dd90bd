/*
 * Turns raw touch events for a zoomable image into drag panning and fling scrolling on the
 * ZoomView reached through the listener. It also owns the ScaleGestureDetector that ZoomView
 * consults to suspend panning during a pinch. handleTouch needs the event stream in order: DOWN
 * obtains the VelocityTracker, MOVE pans and feeds it, and UP may start a fling and then releases
 * it, as CANCEL does. One pointer is followed by id, and its index is recomputed after every event
 * for the next call.
 */
package zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchHandler {

    public final ScaleGestureDetector scaleDetector;

    public final ZoomListener listener;

    public float lastX;

    public float lastY;

    /**
     * Id of the followed pointer, or -1 between gestures; the end of handleTouch maps it to
     * pointerIndex.
     */
    public int pointerId = -1;

    /**
     * Index of the followed pointer, found in the previous event; it can be -1 when the id is
     * absent, and then getX(index) throws and the primary pointer's coordinates are used instead.
     */
    public int pointerIndex = 0;

    public boolean isDragging;

    public final float minFlingVelocity;

    public final float touchSlop;

    /**
     * Obtained on DOWN and recycled on UP or CANCEL; it is null outside a gesture, which is why
     * each use is guarded.
     */
    public VelocityTracker velocityTracker;

    public TouchHandler(Context context, ZoomListener zoomListener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
        this.listener = zoomListener;
        ScaleListener scaleListener = new ScaleListener(this);
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public final void handleTouch(MotionEvent motionEvent) {
        float x;
        float y;
        float x2;
        float y2;
        int i = 0;
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                this.pointerId = motionEvent.getPointerId(0);
                VelocityTracker tracker = VelocityTracker.obtain();
                this.velocityTracker = tracker;
                if (tracker != null) {
                    tracker.addMovement(motionEvent);
                }
                // Reads sit in try blocks because the stored index can be stale or -1; the catch
                // falls back to the first pointer.
                try {
                    x = motionEvent.getX(this.pointerIndex);
                } catch (Exception e) {
                    x = motionEvent.getX();
                }
                this.lastX = x;
                try {
                    y = motionEvent.getY(this.pointerIndex);
                } catch (Exception e) {
                    y = motionEvent.getY();
                }
                this.lastY = y;
                this.isDragging = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.pointerId = -1;
                if (this.isDragging && this.velocityTracker != null) {
                    try {
                        x2 = motionEvent.getX(this.pointerIndex);
                    } catch (Exception e) {
                        x2 = motionEvent.getX();
                    }
                    this.lastX = x2;
                    try {
                        y2 = motionEvent.getY(this.pointerIndex);
                    } catch (Exception e) {
                        y2 = motionEvent.getY();
                    }
                    this.lastY = y2;
                    VelocityTracker velocityTracker = this.velocityTracker;
                    velocityTracker.addMovement(motionEvent);
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    float yVelocity = velocityTracker.getYVelocity();
                    // The faster axis decides: with a minimum of 50, velocities of 30 and -70 give
                    // 70 and start a fling.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        ZoomView zoomView = this.listener.zoomView;
                        ZoomView.FlingRunnable flingRunnable = zoomView.new FlingRunnable(zoomView.view.getContext());
                        zoomView.flingRunnable = flingRunnable;
                        View view = zoomView.view;
                        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                        // Negated because the scroller moves a scroll offset, which runs opposite
                        // to the finger.
                        int velocityX = (int) (-xVelocity);
                        int velocityY = (int) (-yVelocity);
                        zoomView.checkBounds();
                        Matrix matrix = zoomView.getDisplayMatrix();
                        Drawable drawable = zoomView.view.getDrawable();
                        RectF rect;
                        if (drawable != null) {
                            rect = zoomView.displayRect;
                            // The drawable's intrinsic bounds mapped through the display matrix
                            // give where the image sits on screen; without a drawable no bounds
                            // are set.
                            rect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            matrix.mapRect(rect);
                        } else {
                            rect = null;
                        }
                        if (rect != null) {
                            // The offset is how far the image's left edge lies before the view.
                            // Example: a rect from -200 to 800 in a 600-wide view gives startX 200
                            // and a range of 0 to 400, while an image narrower than the view pins
                            // min and max to startX, so it cannot move sideways.
                            int startX = Math.round(-rect.left);
                            float width = viewWidth;
                            int maxX;
                            int minX;
                            if (width < rect.width()) {
                                maxX = Math.round(rect.width() - width);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = maxX;
                            }
                            int startY = Math.round(-rect.top);
                            float height = viewHeight;
                            int maxY;
                            int minY;
                            if (height < rect.height()) {
                                maxY = Math.round(rect.height() - height);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }
                            flingRunnable.currentX = startX;
                            flingRunnable.currentY = startY;
                            // The fling is skipped only when both offsets already equal their max,
                            // but the runnable is posted either way.
                            if (startX != maxX || startY != maxY) {
                                flingRunnable.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        view.post(zoomView.flingRunnable);
                    }
                }
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    this.velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                try {
                    x = motionEvent.getX(this.pointerIndex);
                } catch (Exception e) {
                    x = motionEvent.getX();
                }
                try {
                    y = motionEvent.getY(this.pointerIndex);
                } catch (Exception e) {
                    y = motionEvent.getY();
                }
                // lastX and lastY stay at the down point until dragging starts, so the slop test
                // measures total travel and the first pan applies all of it. Example: slop 8 with
                // dx 6 and dy 6 gives about 8.49, enough to start.
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                if (!this.isDragging) {
                    this.isDragging = Math.sqrt((dy * dy) + (dx * dx)) >= this.touchSlop;
                }
                if (this.isDragging) {
                    ZoomView zoomView = this.listener.zoomView;
                    // During a pinch, panning is skipped, but the last position and the tracker
                    // still update below.
                    if (!zoomView.touchHandler.scaleDetector.isInProgress()) {
                        zoomView.imageMatrix.postTranslate(dx, dy);
                        zoomView.updateMatrix();
                        ViewParent parent = zoomView.view.getParent();
                        if (zoomView.interceptEnabled && !zoomView.touchHandler.scaleDetector.isInProgress() && !zoomView.isAnimating) {
                            int horizontalEdge = zoomView.horizontalEdge;
                            int verticalEdge = zoomView.verticalEdge;
                            // horizontalEdge 2 hands off in both directions, 0 on a rightward step
                            // of at least 1 pixel and 1 on a leftward one; the vertical test
                            // applies the same 0 and 1 rules.
                            boolean atHorizontalEdge = horizontalEdge == 2 || (horizontalEdge == 0 && dx >= 1.0f) || (horizontalEdge == 1 && dx <= -1.0f);
                            boolean atVerticalEdge = (verticalEdge == 0 && dy >= 1.0f) || (verticalEdge == 1 && dy <= -1.0f);
                            // Let the parent take over the gesture once the content is dragged past an edge
                            if (atHorizontalEdge || atVerticalEdge) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            // When interception is off, a pinch runs or an animation is active,
                            // the parent is told to keep out so this view keeps the gesture.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    this.lastX = x;
                    this.lastY = y;
                    VelocityTracker velocityTracker3 = this.velocityTracker;
                    if (velocityTracker3 != null) {
                        velocityTracker3.addMovement(motionEvent);
                        break;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                this.pointerId = -1;
                VelocityTracker velocityTracker4 = this.velocityTracker;
                if (velocityTracker4 != null) {
                    velocityTracker4.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int action = (motionEvent.getAction() & 0xFF00) >> 8;
                if (motionEvent.getPointerId(action) == this.pointerId) {
                    // If the followed pointer lifted, follow another: index 1 when index 0 left,
                    // otherwise index 0; resetting the last position to it avoids a jump in the
                    // next delta.
                    int newPointerIndex = 1;
                    if (action != 0) {
                        newPointerIndex = 0;
                    }
                    this.pointerId = motionEvent.getPointerId(newPointerIndex);
                    this.lastX = motionEvent.getX(newPointerIndex);
                    this.lastY = motionEvent.getY(newPointerIndex);
                    break;
                }
                break;
            }
        }
        int findPointerIndex = this.pointerId;
        if (findPointerIndex != -1) {
            i = findPointerIndex;
        }
        // With no followed pointer, pointer id 0 is looked up instead; findPointerIndex returns -1
        // when that id is not in this event.
        this.pointerIndex = motionEvent.findPointerIndex(i);
    }
}
