package app.common;

import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;

import com.stamp.maker.creator.stamp.Stamp;

import brushes.BrushType;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable static state shared across screens. It lasts only as long as the process.
 */
public final class AppSettings {

    // Colour filters built when the class loads; none of them is kept
    static {
        // Identity
        new ColorMatrixColorFilter(
                new float[]{
                        1f, 0, 0, 0, 0,
                        0, 1f, 0, 0, 0,
                        0, 0, 1f, 0, 0,
                        0, 0, 0, 1f, 0}
        );

        // BNW
        new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, -60,
                0, 1, 0, 0, -60,
                0, 0, 1, 0, -90,
                0, 0, 0, 1,   0});

        // Alpha taken from the red channel, colours cleared
        new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0,  0,
                0, 0, 0, 0,  0,
                0, 0, 0, 0,  0,
                1, 0, 0, 0,  0});

        // GB FILTER

        new ColorMatrixColorFilter(new float[]{
                1.1953125f, 0, 0, 0, 0f,
                0,.671875f, 0, 0, 0f,
                0, 0, 0.3984375f, 0, 0f,
                0, 0, 0, 0.7265625f, 0f,
        });

        // GBT FILTER

        new ColorMatrixColorFilter(new float[]{
                1.1953125f, 0, 0, 0, 0f,
                0,.671875f, 0, 0, 0f,
                0, 0, 0.3984375f, 0, 0f,
                0, 0, 0, 1.8671875f, 0f,
        });
    }


    // Defaults

    public static BrushType brushType = BrushType.AirBrush;
    public static int brushSize = 20;

    public static int maxWidth = 100;
    public static int maxHeight = 100;
    public static int quality = 50;

    /**
     * This is a plain ArrayList shared through a static field, so callers on different threads
     * need their own locking.
     */
    public static List<Stamp> stamps =  new ArrayList<>();
    public static String defaultFolder = "Document";
    /**
     * Only this folder name is final, and the other defaults can be reassigned anywhere.
     */
    public static final String stampsFolder = "Stamps";

    /**
     * A Bitmap held in a static field cannot be collected until the field is reassigned or set to
     * null.
     */
    public static Bitmap previewBitmap;

    public static Bitmap signatureBitmap = null;

    /** The first side of a two-sided ID card while the second is captured. */
    public static Bitmap idCardBitmap;

    public static String mode = "Single";

}
