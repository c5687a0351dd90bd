// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback, as used by the unreferenced
// app/loader/LoadDataCallback.
package app.loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.Key;

public interface FetcherReadyCallback {
    enum RunReason {
        SWITCH_TO_SOURCE_SERVICE
    }

    void reschedule(RunReason reason);

    void onFetchReady(Key key, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key originalKey);

    void onFetchFailed(Key key, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
}
