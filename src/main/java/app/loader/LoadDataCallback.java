package app.loader;

import codec.Anchor;

/**
 * Passes a fetcher's result back to its DecodeJob, but only while this LoadData is still the job's
 * current one.
 */
public final class LoadDataCallback implements com.bumptech.glide.load.data.DataFetcher.DataCallback<Object> {
    public final DecodeJob request;
    public final model.ModelLoader.LoadData loadHolder;

    public LoadDataCallback(DecodeJob request, model.ModelLoader.LoadData loadHolder) {
        this.request = request;
        this.loadHolder = loadHolder;
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        DecodeJob request = this.request;
        model.ModelLoader.LoadData holder = this.loadHolder;
        model.ModelLoader.LoadData current = request.loadData;
        // Only react if this callback still belongs to the active load.
        if (current != null && current == holder) {
            DecodeJob request1 = this.request;
            model.ModelLoader.LoadData holder1 = this.loadHolder;
            DecodeJobListener listener = request1.listener;
            SourceKey key = request1.sourceKey;
            com.bumptech.glide.load.data.DataFetcher dataFetcher = holder1.fetcher;
            // The failure is reported together with the fetcher and its data source.
            listener.onFetchFailed(key, exception, dataFetcher, dataFetcher.getDataSource());
        }
    }

    @Override
    public final void onDataReady(Object data) {
        DecodeJob request = this.request;
        model.ModelLoader.LoadData holder = this.loadHolder;
        model.ModelLoader.LoadData current = request.loadData;
        // Same check as onLoadFailed: results from a LoadData the job has already replaced are
        // dropped.
        if (current != null && current == holder) {
            DecodeJob request1 = this.request;
            model.ModelLoader.LoadData holder1 = this.loadHolder;
            PdfPresenter presenter = request1.helper.presenter;
            // Non-null data from a cacheable source is stored first and the job is rescheduled to
            // write it out. Null data always goes straight to onFetchReady.
            if (data != null && presenter.isCacheable(holder1.fetcher.getDataSource())) {
                request1.dataToCache = data;
                request1.listener.reschedule(DecodeJobListener.RunReason.SWITCH_TO_SOURCE_SERVICE);
            } else {
                DecodeJobListener listener = request1.listener;
                Anchor anchor = holder1.anchor;
                com.bumptech.glide.load.data.DataFetcher dataFetcher = holder1.fetcher;
                listener.onFetchReady(anchor, data, dataFetcher, dataFetcher.getDataSource(), request1.sourceKey);
            }
        }
    }
}
