package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** Loads an app font resource (res/font) as a Typeface. */
public final class FontLoader {
    private FontLoader() {
    }

    /**
     * The font with this resource id, loaded synchronously; null when it cannot be loaded. The
     * value, style, callback and flags of the platform's font loader are accepted and not needed.
     */
    public static Typeface loadFont(Context context, int fontId, TypedValue value, int style,
                                    Object callback, boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        try {
            Typeface typeface = ResourcesCompat.getFont(context, fontId);
            return typeface == null || style == 0 ? typeface : Typeface.create(typeface, style);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
