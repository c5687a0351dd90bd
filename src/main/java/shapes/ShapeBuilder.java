package shapes;

import android.graphics.Color;

/** Colour and width of the brush strokes on the paint screen. */
public class ShapeBuilder {
    public int color = Color.BLACK;
    // Brush width in pixels as the screen sets it at start...
    public float size = 25f;
    // ...and as the size slider sets it afterwards (0 until the slider is moved).
    public float strokeWidth = 0f;
    // Opacity 0-255.
    public int opacity = 255;

    /** The width strokes are drawn with: the slider's when it was moved, else the start size. */
    public float width() {
        return strokeWidth > 0f ? strokeWidth : size;
    }
}
