package app.camera.focus;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

/**
 * Maps view points into the -1000..1000 space used by Camera.Area, rotated by the stored sensor
 * angle.
 */
public final class CameraAreaMapper implements B6.c_2<Camera.Area> {
    public static final l6.c_2 logger;
    public final int sensorOrientation;
    public final F6.b_2 viewSize;

    static {
        logger = l6.c_2.a(CameraAreaMapper.class.getSimpleName());
    }

    public CameraAreaMapper(t6.a_2 transformer, F6.b_2 size) {
        // Stores the negated value, so b() rotates by the opposite angle.
        this.sensorOrientation = -transformer.c(t6.c_2.SENSOR, t6.c_2.VIEW, t6.b_2.ABSOLUTE);
        this.viewSize = size;
    }

    @Override
    public Camera.Area a(int i, RectF rectF) {
        // Edges are rounded to the nearest integer, and weight i is passed on unchanged.
        Rect rect = new Rect();
        rectF.round(rect);
        return new Camera.Area(rect, i);
    }

    @Override
    public PointF b(PointF pointF) {
        // Scale view coordinates into the -1000..1000 camera area range, then rotate.
        PointF pointF2 = new PointF();
        // Example: in a view 1000 wide, x = 250 gives 250 / 1000 * 2000 - 1000 = -500, and the
        // centre maps to 0. A zero size gives infinite or NaN coordinates.
        pointF2.x = (pointF.x / this.viewSize.a * 2000.0f) + -1000.0f;
        pointF2.y = (pointF.y / this.viewSize.b * 2000.0f) + -1000.0f;
        PointF pointF3 = new PointF();
        // Converts degrees to radians. At 90 degrees, (-500, 0) turns into (0, -500).
        double d = (this.sensorOrientation * 3.141592653589793d) / 180.0d;
        pointF3.x = (float) ((Math.cos(d) * pointF2.x) - (Math.sin(d) * pointF2.y));
        pointF3.y = (float) ((Math.sin(d) * pointF2.x) + (Math.cos(d) * pointF2.y));
        logger.b(1, new Object[]{"scaled:", pointF2, "rotated:", pointF3});
        return pointF3;
    }
}
