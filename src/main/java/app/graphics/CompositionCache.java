package app.graphics;

import animation.Composition;
import cache.BoundedCache;

public final class CompositionCache {
    public static final CompositionCache instance = new CompositionCache();
    /**
     * One shared instance with a cache built with capacity 20.
     */
    public final BoundedCache<String, Composition> cache = new BoundedCache<>(20);

    public final Composition getCachedComposition(String key) {
        // A null key returns null without touching the cache.
        if (key == null) {
            return null;
        }
        return this.cache.get(key);
    }
}
