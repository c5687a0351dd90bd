/*
 * Builds a new Brush for a pen type from Brush's defaults, overriding opacity and size for some
 * types. Each call returns a separate object, so changing one pen's settings never affects another
 * pen.
 */
package brushes;

import android.content.res.Resources;

import brushconfig.Brush;

/**
 * Hands out a fresh pen setting for each pen type.
 */
public class BrushesRepository {
    public final Resources resources;

    public BrushesRepository(Resources resources) {
        this.resources = resources;
    }

    public Brush brushFor(BrushType type) {
        Brush brush = new Brush(type);
        // Pen and Calligraphy take the default branch and keep size 0.2 and opacity 1. Both
        // erasers change only their size, to 0.5.
        switch (type) {
            case Pencil:
                brush.opacity = 0.8f;
                brush.size = 0.1f;
                break;
            case Marker:
                brush.opacity = 0.6f;
                brush.size = 0.4f;
                break;
            case AirBrush:
                brush.opacity = 0.5f;
                brush.size = 0.3f;
                break;
            case HardEraser:
            case SoftEraser:
                brush.size = 0.5f;
                break;
            default:
                break;
        }
        return brush;
    }
}
