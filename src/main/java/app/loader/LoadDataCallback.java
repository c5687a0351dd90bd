/*
 * Receives the outcome of a data fetch and forwards it to the SourceGenerator's listener. Each
 * callback is tied to one LoadData. Both methods compare that LoadData with the generator's
 * current loadData and drop the result when they differ or when the field is null. Successful data
 * is either stashed for caching, with a reschedule requested, or passed straight on as ready.
 */
package app.loader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Passes a fetcher's result back to its SourceGenerator, but only while this LoadData is still the job's
 * current one.
 */
public final class LoadDataCallback implements com.bumptech.glide.load.data.DataFetcher.DataCallback<Object> {
    /**
     * Generator whose loadData, listener, helper and sourceKey are read on each callback.
     */
    public final SourceGenerator request;
    public final ModelLoader.LoadData loadHolder;

    public LoadDataCallback(SourceGenerator request, ModelLoader.LoadData loadHolder) {
        this.request = request;
        this.loadHolder = loadHolder;
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        SourceGenerator request = this.request;
        ModelLoader.LoadData holder = this.loadHolder;
        ModelLoader.LoadData current = request.loadData;
        // Only react if this callback still belongs to the active load.
        if (current != null && current == holder) {
            SourceGenerator request1 = this.request;
            ModelLoader.LoadData holder1 = this.loadHolder;
            FetcherReadyCallback listener = request1.listener;
            SourceKey key = request1.sourceKey;
            com.bumptech.glide.load.data.DataFetcher dataFetcher = holder1.fetcher;
            // A failure is reported with the generator's sourceKey, the exception, the fetcher and
            // its data source.
            listener.onFetchFailed(key, exception, dataFetcher, dataFetcher.getDataSource());
        }
    }

    @Override
    public final void onDataReady(Object data) {
        SourceGenerator request = this.request;
        ModelLoader.LoadData holder = this.loadHolder;
        ModelLoader.LoadData current = request.loadData;
        if (current != null && current == holder) {
            SourceGenerator request1 = this.request;
            ModelLoader.LoadData holder1 = this.loadHolder;
            DiskCacheStrategy diskCacheStrategy = request1.helper.diskCacheStrategy;
            // Non-null data from a source that the disk cache strategy accepts is held in
            // dataToCache, and the listener reschedules onto the source service instead of
            // receiving the data now.
            if (data != null && diskCacheStrategy.isDataCacheable(holder1.fetcher.getDataSource())) {
                request1.dataToCache = data;
                request1.listener.reschedule(FetcherReadyCallback.RunReason.SWITCH_TO_SOURCE_SERVICE);
            } else {
                FetcherReadyCallback listener = request1.listener;
                Key anchor = holder1.sourceKey;
                com.bumptech.glide.load.data.DataFetcher dataFetcher = holder1.fetcher;
                // Otherwise the data is reported ready, with the LoadData's own key first and the
                // generator's sourceKey last. Null data also takes this path.
                listener.onFetchReady(anchor, data, dataFetcher, dataFetcher.getDataSource(), request1.sourceKey);
            }
        }
    }
}
