package brushconfig;

import brushes.BrushType;

/**
 * Settings of one pen: size (0..1 of the largest stroke), width factor and opacity (0..1].
 */
public class Brush {
    public final BrushType type;
    public float size = 0.2f;
    public float width = 1f;
    public float opacity = 1f;
    /** Set to make this pen erase. */
    public boolean eraser;

    public Brush(BrushType type) {
        this.type = type;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public boolean isEraser() {
        return eraser || type == BrushType.HardEraser || type == BrushType.SoftEraser;
    }
}
