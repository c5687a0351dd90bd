/*
 * Converts metering points and regions from view coordinates into the legacy Camera API's area
 * space. The constructor fixes a sensor-to-view rotation angle and the view size.
 * transformMeteringPoint then scales a view point into the -1000..1000 square and rotates it by
 * that angle. transformMeteringRegion wraps an already-mapped rectangle as a weighted Camera.Area.
 */
package app.camera.focus;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.engine.offset.Axis;
import com.otaliastudios.cameraview.engine.offset.Reference;
import com.otaliastudios.cameraview.metering.MeteringTransform;
import com.otaliastudios.cameraview.size.Size;

public final class CameraAreaMapper implements MeteringTransform<Camera.Area> {
    public static final CameraLogger logger;
    public final int sensorOrientation;
    public final Size viewSize;

    static {
        logger = CameraLogger.create(CameraAreaMapper.class.getSimpleName());
    }

    public CameraAreaMapper(Angles transformer, Size size) {
        // Negated so that rotating by this angle undoes the sensor-to-view offset; an offset of 90
        // is stored as -90.
        this.sensorOrientation = -transformer.offset(Reference.SENSOR, Reference.VIEW, Axis.ABSOLUTE);
        this.viewSize = size;
    }

    @Override
    public Camera.Area transformMeteringRegion(RectF rectF, int i) {
        Rect rect = new Rect();
        // Camera.Area needs an integer Rect, so the float bounds are rounded to the nearest pixel.
        rectF.round(rect);
        return new Camera.Area(rect, i);
    }

    @Override
    public PointF transformMeteringPoint(PointF pointF) {
        // Scale view coordinates into the -1000..1000 camera area range, then rotate.
        PointF pointF2 = new PointF();
        // Example: with a width of 1000, x = 250 gives 250 / 1000 * 2000 - 1000 = -500, while x =
        // 0 maps to -1000 and x = width maps to 1000.
        pointF2.x = (pointF.x / this.viewSize.getWidth() * 2000.0f) + -1000.0f;
        pointF2.y = (pointF.y / this.viewSize.getHeight() * 2000.0f) + -1000.0f;
        PointF pointF3 = new PointF();
        // Degrees become radians for a standard 2D rotation; with sensorOrientation -90, cos is 0
        // and sin is -1, so (-500, 0) becomes (0, 500).
        double d = (this.sensorOrientation * 3.141592653589793d) / 180.0d;
        pointF3.x = (float) ((Math.cos(d) * pointF2.x) - (Math.sin(d) * pointF2.y));
        pointF3.y = (float) ((Math.sin(d) * pointF2.x) + (Math.cos(d) * pointF2.y));
        logger.i(new Object[]{"scaled:", pointF2, "rotated:", pointF3});
        return pointF3;
    }
}
