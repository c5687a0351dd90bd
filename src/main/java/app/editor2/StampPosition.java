package app.editor2;

import android.graphics.PointF;

/**
 * Where the selected stamp element sits on the stamp canvas.
 */
public class StampPosition {
    public PointF center;

    public StampPosition(PointF center) {
        this.center = center;
    }
}
