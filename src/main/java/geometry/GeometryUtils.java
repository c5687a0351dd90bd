/*
 * Builds the swatch lists the colour pickers show, each a fresh ArrayList of GradientSwatch made
 * of a name, an angle, colours and matching stop positions. Plain colours are turned into two-stop
 * gradients of one colour, so every swatch kind can be drawn the same way.
 */
package geometry;

import android.graphics.Color;

import java.util.ArrayList;

import app.gradient.GradientSwatch;

/**
 * The swatch sets of the colour pickers: plain colours, two-colour gradients and striped patterns.
 */
public final class GeometryUtils {
    /**
     * Plain colours from black through darker shades to white; each becomes one swatch, in this
     * order.
     */
    private static final int[] PALETTE = {
            Color.BLACK, 0xFF1A237E, 0xFF0D47A1, 0xFF1565C0, 0xFFB71C1C, 0xFFD32F2F, 0xFF1B5E20,
            0xFF388E3C, 0xFF4A148C, 0xFF7B1FA2, 0xFFE65100, 0xFFF9A825, 0xFF3E2723, 0xFF616161,
            Color.WHITE
    };

    private GeometryUtils() {
    }

    public static ArrayList<GradientSwatch> getPaletteSwatches() {
        ArrayList<GradientSwatch> list = new ArrayList<>();
        for (int color : PALETTE) {
            // The name is the colour as eight hex digits, alpha first: Color.BLACK (0xFF000000)
            // gives "#FF000000". Both stops hold the same colour, so the gradient draws as a flat
            // fill.
            list.add(new GradientSwatch(String.format("#%08X", color), 0d, new int[]{color, color}, new float[]{0f, 1f}));
        }
        return list;
    }

    public static ArrayList<GradientSwatch> getGradientSwatches() {
        ArrayList<GradientSwatch> list = new ArrayList<>();
        list.add(new GradientSwatch("Ocean", 45d, new int[]{0xFF1A237E, 0xFF00BCD4}, new float[]{0f, 1f}));
        list.add(new GradientSwatch("Sunset", 45d, new int[]{0xFFFF5722, 0xFFFFC107}, new float[]{0f, 1f}));
        list.add(new GradientSwatch("Forest", 45d, new int[]{0xFF1B5E20, 0xFF8BC34A}, new float[]{0f, 1f}));
        list.add(new GradientSwatch("Berry", 45d, new int[]{0xFF4A148C, 0xFFE91E63}, new float[]{0f, 1f}));
        list.add(new GradientSwatch("Steel", 45d, new int[]{0xFF263238, 0xFF90A4AE}, new float[]{0f, 1f}));
        list.add(new GradientSwatch("Gold", 45d, new int[]{0xFF8D6E63, 0xFFFFD54F}, new float[]{0f, 1f}));
        return list;
    }

    public static ArrayList<GradientSwatch> getPatternSwatches() {
        ArrayList<GradientSwatch> list = new ArrayList<>();
        list.add(new GradientSwatch("Rainbow", 0d,
                new int[]{0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0},
                new float[]{0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f}));
        // Hard bands come from repeating each colour at a shared stop: 0 to 0.33 black, 0.33 to
        // 0.66 blue, 0.66 to 1 black, with no blending between the bands.
        list.add(new GradientSwatch("Stripes", 90d,
                new int[]{Color.BLACK, Color.BLACK, 0xFF1565C0, 0xFF1565C0, Color.BLACK, Color.BLACK},
                new float[]{0f, 0.33f, 0.33f, 0.66f, 0.66f, 1f}));
        list.add(new GradientSwatch("Flag", 0d,
                new int[]{0xFFD32F2F, 0xFFD32F2F, Color.WHITE, Color.WHITE, 0xFF1A237E, 0xFF1A237E},
                new float[]{0f, 0.33f, 0.33f, 0.66f, 0.66f, 1f}));
        return list;
    }
}
