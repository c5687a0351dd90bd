/*
 * Holds up to 20 loaded animation compositions in one static least-recently-used cache keyed by
 * string.
 */
package app.graphics;

import androidx.collection.LruCache;
import com.airbnb.lottie.LottieComposition;

public final class CompositionCache {
    public static final CompositionCache instance = new CompositionCache();
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public final LottieComposition getCachedComposition(String key) {
        // A null key returns null here because LruCache rejects null keys with an exception.
        if (key == null) {
            return null;
        }
        return this.cache.get(key);
    }
}
