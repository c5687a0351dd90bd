// Stand-in for Glide's SourceGenerator state (renamer name app.loader.DecodeJob) that the
// unreferenced app/loader/LoadDataCallback reads: the current load, its listener and keys.
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;

public final class DecodeJob {
    public volatile ModelLoader.LoadData loadData;
    public DecodeJobListener listener;
    public SourceKey sourceKey;
    public DecodeHelper helper;
    public Object dataToCache;
}
