// Stand-in for Glide's SourceGenerator state that the unreferenced app/loader/LoadDataCallback
// reads: the current load, its listener and keys.
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;

public final class SourceGenerator {
    public volatile ModelLoader.LoadData loadData;
    public FetcherReadyCallback listener;
    public SourceKey sourceKey;
    public DecodeHelper helper;
    public Object dataToCache;
}
