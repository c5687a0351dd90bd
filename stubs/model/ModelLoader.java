// Stand-in for Glide's ModelLoader (renamer name model.ModelLoader) as used by the unreferenced
// app/loader/LoadDataCallback: only its LoadData holder (source key and data fetcher).
package model;

import com.bumptech.glide.load.data.DataFetcher;

import codec.Anchor;

public interface ModelLoader {
    final class LoadData {
        public final Anchor anchor;
        public final DataFetcher<?> fetcher;

        public LoadData(Anchor anchor, DataFetcher<?> fetcher) {
            this.anchor = anchor;
            this.fetcher = fetcher;
        }
    }
}
