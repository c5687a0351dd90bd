// Stand-in for Glide's DecodeHelper (its cache strategy only), as used by the unreferenced
// app/loader/LoadDataCallback.
package app.loader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class DecodeHelper {
    public DiskCacheStrategy diskCacheStrategy;
}
