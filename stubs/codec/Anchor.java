// Stand-in for Glide's cache key type (com.bumptech.glide.load.Key) under the renamer name
// codec.Anchor, as used by the unreferenced app/loader/LoadDataCallback (a Glide SourceGenerator
// callback copy).
package codec;

public interface Anchor {
}
