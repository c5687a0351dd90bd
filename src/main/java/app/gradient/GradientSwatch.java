/*
 * Holds one named gradient, with its colors, stops, angle in degrees and a selected flag, and acts
 * as a ShapeDrawable shader factory. The drawable asks resize for a repeating gradient along the
 * angle, sized to its current bounds; createGradient instead returns a clamped top-left to
 * bottom-right gradient.
 */
package app.gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientSwatch extends ShapeDrawable.ShaderFactory {
    public final String name;
    public final int[] colors;
    public final float[] stops;
    public boolean selected;
    public final double angle;

    public GradientSwatch(String string, Double d, int[] iArr, float[] fArr) {
        this.name = string;
        // The boxed angle is unboxed here, so a null angle throws NullPointerException.
        this.angle = d;
        this.colors = iArr;
        this.stops = fArr;
    }

    public final LinearGradient createGradient(int i, int i2) {
        return new LinearGradient(0.0f, 0.0f, (float) i, (float) i2, this.colors, this.stops, Shader.TileMode.CLAMP);
    }

    public final Shader resize(int i, int i2) {
        // Gradient line along the angle; negative components are shifted back inside the bounds.
        double radians = Math.toRadians(this.angle);
        // The line length is the diagonal: angle 180 at 30x40 gives length 50, cos -50, so the
        // start x becomes 30 and the end x -20, running leftward across the box.
        double sqrt = Math.sqrt((double) ((i2 * i2) + (i * i)));
        float cos = (float) (sqrt * Math.cos(radians));
        float sin = (float) (sqrt * Math.sin(radians));
        float f2 = cos < 0.0f ? (float) i : 0.0f;
        float f3 = sin < 0.0f ? (float) i2 : 0.0f;
        float f4 = cos + f2;
        float f5 = sin + f3;
        return new LinearGradient(f2, f3, f4, f5, this.colors, this.stops, Shader.TileMode.REPEAT);
    }
}
