// Stand-in for Glide's original-source key (renamer name app.loader.SourceKey), as used by the
// unreferenced app/loader/LoadDataCallback.
package app.loader;

import codec.Anchor;

public final class SourceKey implements Anchor {
}
