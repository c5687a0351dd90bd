/*
 * Builds its paints from the TitleConfig in the constructor and passes the geometry step to
 * config.runAction. That step turns the target's bounds into view coordinates and sizes both
 * circles; until it runs, onDraw paints only the backdrop. Touch positions are stored before click
 * handling so listeners can tell where a tap fell. dismiss clears isInteractable and detaches the
 * view.
 */
package app.tutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

/**
 * One tutorial step drawn over the screen: a dimmed backdrop, an outer circle around the target
 * holding the title and subtitle, and a clear circle over the target itself. A tap on the target,
 * on the outer circle or elsewhere is reported to the listener (see TargetClickListener).
 */
public class ActivityClickHandler extends View {
    public interface Listener {
        void onTargetClick(ActivityClickHandler view);

        void onTargetCancel(ActivityClickHandler view);

        void onOuterCircleClick();
    }

    public final TitleConfig config;
    public final ViewManager parent;
    public final ViewGroup boundingParent;
    public Listener listener;
    public Rect targetBounds = new Rect();
    /**
     * Null until the runAction step runs; onDraw checks it to skip the circles and text.
     */
    public int[] outerCircleCenter;
    public float outerCircleRadius;
    public int outerCircleAlpha = 244;
    public int targetCircleRadius;
    public int shadowDim;
    public boolean isInteractable = true;
    public boolean cancelable;
    public float lastTouchX;
    public float lastTouchY;

    private final Paint outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint targetCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    @SuppressLint("ClickableViewAccessibility")
    public ActivityClickHandler(Context context, ViewManager parent, ViewGroup boundingParent, TitleConfig config, Listener listener) {
        super(context);
        this.config = config;
        this.parent = parent;
        this.boundingParent = boundingParent;
        this.listener = listener;
        this.cancelable = config.cancelOnTouch;
        shadowDim = dp(8);
        // targetCirclePaint uses CLEAR, which erases pixels of this view's own layer. Drawing into
        // a software layer lets that erase cut a transparent hole through the backdrop and outer
        // circle, so the target shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        Integer outerColor = TitleConfig.getColorOrNull(context, config.backgroundColorRes);
        outerCirclePaint.setColor(outerColor != null ? outerColor : Color.rgb(33, 150, 243));
        outerCirclePaint.setAlpha(outerCircleAlpha);
        targetCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        dimPaint.setColor(Color.BLACK);
        // 77 of 255 black, about 30%; an undimmed step still draws the backdrop, fully
        // transparent.
        dimPaint.setAlpha(config.dimmed ? 77 : 0);
        Integer titleColor = TitleConfig.getColorOrNull(context, config.titleColorRes);
        titlePaint.setColor(titleColor != null ? titleColor : Color.WHITE);
        titlePaint.setTextSize(sp(config.titleSize));
        if (config.titleTypeface != null) {
            titlePaint.setTypeface(config.titleTypeface);
        }
        Integer subtitleColor = TitleConfig.getColorOrNull(context, config.subtitleColorRes);
        subtitlePaint.setColor(subtitleColor != null ? subtitleColor : Color.WHITE);
        subtitlePaint.setTextSize(sp(config.subtitleSize));
        if (config.subtitleTypeface != null) {
            subtitlePaint.setTypeface(config.subtitleTypeface);
        }

        setOnClickListener(new TargetClickListener(this));
        setOnLongClickListener(new TargetLongClickListener(this));
        setOutlineProvider(new TargetOutlineProvider(this));
        // Records where the finger is and returns false so the click and long-click listeners
        // still get the event.
        setOnTouchListener((v, event) -> {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            return false;
        });

        config.runAction(() -> {
            if (config.bounds != null) {
                // A copy, so the offset below leaves config.bounds unchanged; without bounds,
                // targetBounds stays the empty rect at the origin.
                targetBounds = new Rect(config.bounds);
            }
            int[] offset = new int[2];
            getLocationOnScreen(offset);
            // Screen to view coordinates: a target at screen (100, 300)-(200, 400) over a view
            // placed at screen (0, 80) becomes (100, 220)-(200, 320).
            targetBounds.offset(-offset[0], -offset[1]);
            // Half the larger side plus a 20 dp margin, so the clear circle covers the whole
            // target; the 100 px target above gets 50 px plus dp(20).
            targetCircleRadius = Math.max(targetBounds.width(), targetBounds.height()) / 2 + dp(20);
            outerCircleCenter = new int[]{targetBounds.centerX(), targetBounds.centerY()};
            outerCircleRadius = targetCircleRadius + dp(150);
            invalidate();
        });
    }

    /** Distance between two points. */
    public static double distance(int x1, int y1, int x2, int y2) {
        // Straight-line distance; (0, 0) to (3, 4) gives 5.
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /** Removes the step from the screen; no more taps are taken. */
    public void dismiss(boolean tappedTarget) {
        isInteractable = false;
        // Removal happens only while attached, so a second dismiss just clears the flag again.
        if (getParent() != null) {
            parent.removeView(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stored before any listener runs, so the click listeners see the position of this tap.
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Backdrop first; the CLEAR circle then erases it, together with the outer circle, inside
        // the target radius.
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        if (outerCircleCenter == null) {
            return;
        }
        canvas.drawCircle(outerCircleCenter[0], outerCircleCenter[1], outerCircleRadius, outerCirclePaint);
        canvas.drawCircle(outerCircleCenter[0], outerCircleCenter[1], targetCircleRadius, targetCirclePaint);

        // Leaves 40 dp at each side, capped at 360 dp, and at least 1 px since StaticLayout needs
        // a positive width; a 1080 px view at density 3 gives min(840, 1080) = 840.
        int textWidth = Math.max(1, Math.min(getWidth() - dp(80), dp(360)));
        // Centred on the target, then held inside the 40 dp margins: centre 100 with width 840
        // gives -320, raised to 120. If both margins cannot hold, the left one wins.
        int textLeft = Math.max(dp(40), Math.min(outerCircleCenter[0] - textWidth / 2, getWidth() - dp(40) - textWidth));
        // A target in the upper half gets its text below the clear circle, otherwise above it, 20
        // dp from the circle's edge.
        boolean below = outerCircleCenter[1] < getHeight() / 2;
        // title must not be null; subtitle may be, and then only the title is laid out and
        // measured.
        StaticLayout title = StaticLayout.Builder.obtain(config.title, 0, config.title.length(), titlePaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        StaticLayout subtitle = config.subtitle == null ? null
                : StaticLayout.Builder.obtain(config.subtitle, 0, config.subtitle.length(), subtitlePaint, textWidth)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        int textHeight = title.getHeight() + (subtitle != null ? dp(8) + subtitle.getHeight() : 0);
        int textTop = below ? outerCircleCenter[1] + targetCircleRadius + dp(20)
                : outerCircleCenter[1] - targetCircleRadius - dp(20) - textHeight;
        canvas.save();
        canvas.translate(textLeft, textTop);
        title.draw(canvas);
        if (subtitle != null) {
            canvas.translate(0, title.getHeight() + dp(8));
            subtitle.draw(canvas);
        }
        canvas.restore();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
