/*
 * Loads typefaces from the app's fonts asset folder and keeps each successfully loaded one in a
 * process-wide map keyed by font name. Later calls for the same name return that same Typeface
 * instance.
 */
package app.ui.util;

import androidx.collection.SimpleArrayMap;

import android.app.Activity;
import android.graphics.Typeface;

public final class FontCache {
    public static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();
    
    public static Typeface loadTypeface(Activity activity, String fontName) {
        SimpleArrayMap<String, Typeface> stringTypefaceMapCache = typefaceCache;
        // The lock covers the lookup and the load together, so two threads asking for the same
        // uncached name cannot both create it.
        synchronized(stringTypefaceMapCache) {
            if(stringTypefaceMapCache.containsKey(fontName)) {
                return stringTypefaceMapCache.get(fontName);
            }
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontName);
                stringTypefaceMapCache.put(fontName, typeface);
            } catch(RuntimeException ignored) {
                // A failed load returns null and is not cached, so the next call with that name
                // tries the asset again.
                return null;
            }
            return typeface;
        }
    }
}
