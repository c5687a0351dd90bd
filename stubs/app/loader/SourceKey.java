// Stand-in for Glide's original-source key (renamer name app.loader.SourceKey; Glide's DataCacheKey
// is package-private), as used by the unreferenced app/loader/LoadDataCallback.
package app.loader;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class SourceKey implements Key {
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
