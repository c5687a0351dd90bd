// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback (renamer name
// app.loader.DecodeJobListener), as used by the unreferenced app/loader/LoadDataCallback.
package app.loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import codec.Anchor;

public interface DecodeJobListener {
    enum RunReason {
        SWITCH_TO_SOURCE_SERVICE
    }

    void reschedule(RunReason reason);

    void onFetchReady(Anchor key, Object data, DataFetcher<?> fetcher, DataSource dataSource, Anchor originalKey);

    void onFetchFailed(Anchor key, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
}
