// Stand-in for Glide's disk cache strategy (renamer name app.loader.PdfPresenter) as used by the
// unreferenced app/loader/LoadDataCallback: whether data from a source is cached.
package app.loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class PdfPresenter {
    public final DiskCacheStrategy strategy;

    public PdfPresenter(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public boolean isCacheable(DataSource dataSource) {
        return strategy.isDataCacheable(dataSource);
    }
}
