/*
 * Static helpers that each read one theme attribute from an activity's or context's theme and
 * return it as a color, drawable, MaterialDialogs gravity, boolean or color state list. When the
 * attribute is absent they return a default given by the caller. Each reader recycles its
 * TypedArray in a finally block, even when reading throws. The class also builds a two-state text
 * color list whose disabled color keeps 40 percent of the original alpha, and offers luminance and
 * alpha helpers for plain colors.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.afollestad.materialdialogs.GravityEnum;

public final class ThemeUtils {
    
    public static int resolveColor(Context context, int attr, int fallback) {
        // The attribute array has one element, so index 0 is always the requested attribute.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            int color = typedArray.getColor(0, fallback);
            return color;
        } finally {
            typedArray.recycle();
        }
    }
    
    public static Drawable resolveDrawable(Context context, int attr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getDrawable(0);
        } finally {
            typedArray.recycle();
        }
    }
    
    public static GravityEnum resolveAlignment(Activity activity, int attr, GravityEnum fallback) {
        int value;
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            int defaultValue;
            // The fallback's ordinal becomes the default int: ordinals 0, 1 and 2 map to 0, 1 and
            // 2, and any other ordinal maps to 0.
            switch(fallback.ordinal()) {
                case 0:
                default:
                    defaultValue = 0;
                    break;
                case 1:
                    defaultValue = 1;
                    break;
                case 2:
                    defaultValue = 2;
                    break;
            }
            value = typedArray.getInt(0, defaultValue);
        } finally {
            typedArray.recycle();
        }
        // Example: an attribute value of 2 yields END, and an unexpected value such as 7 yields
        // START.
        switch(value) {
            case 0:
            default:
                return GravityEnum.START;
            case 1:
                return GravityEnum.CENTER;
            case 2:
                return GravityEnum.END;
        }
    }
    
    public static boolean resolveBoolean(Activity activity, int attr, boolean fallback) {
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            boolean result = typedArray.getBoolean(0, fallback);
            return result;
        } finally {
            typedArray.recycle();
        }
    }
    
    public static ColorStateList resolveColorStateList(Activity activity, int attr, ColorStateList fallback) {
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue typedValue = typedArray.peekValue(0);
            // No value means the theme does not define the attribute, so the fallback is returned.
            if(typedValue == null) {
                return fallback;
            } else if(typedValue.type < 28 || typedValue.type > 31) {
                // Not a plain color int value (types 28..31)
                ColorStateList colorStateList = typedArray.getColorStateList(0);
                // Values that are not color ints, such as a state-list resource, are resolved as a
                // ColorStateList, and a null result falls back.
                if(colorStateList == null) {
                    return fallback;
                } else {
                    return colorStateList;
                }
            } else {
                // A plain color int is wrapped in a list with a faded disabled state rather than
                // returned as a single-color list.
                return createTextColorList(activity, typedValue.data);
            }
        } finally {
            typedArray.recycle();
        }
    }
    
    /**
     * The disabled spec is listed first because ColorStateList picks the first spec that matches;
     * the empty spec then catches every other state.
     */
    public static ColorStateList createTextColorList(Activity activity, int color) {
        // 16842806 is android.R.attr.textColorPrimary
        int primaryTextColor = resolveColor(activity, 16842806, 0);
        // A color of 0 is treated as unset and replaced by the theme's primary text color, which
        // itself defaults to 0 when missing.
        if(color == 0) {
            color = primaryTextColor;
        }
        // -16842910 selects the disabled state (not android.R.attr.state_enabled)
        return new ColorStateList(new int[][]{{-16842910}, new int[0]}, new int[]{withAlpha(0.4f, color), color});
    }
    
    public static boolean isDarkColor(int color) {
        // Weights the channels as 0.299R + 0.587G + 0.114B over 255 and calls the color dark when
        // one minus that is at least 0.5; alpha is ignored. Example: pure red gives 1 - 0.299 =
        // 0.701, so it is dark, while gray 128 gives about 0.498, so it is light.
        return 1.0d - ((double)Color.red(color) * 0.299d + (double)Color.green(color) * 0.587d + (double)Color.blue(color) * 0.114d) / 255.0d >= 0.5d;
    }
    
    public static int withAlpha(float factor, int color) {
        // Scales and rounds only the alpha channel and leaves RGB unchanged. Example: an opaque
        // color with alpha 255 and factor 0.4 gets alpha 102.
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }
}
