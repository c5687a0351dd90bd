package app.network;

import android.content.Context;

import app.request.CacheDispatcher;
import app.request.NetworkDispatcher;
import app.request.RequestQueue;
import app.work.WorkHolder;

public final class RequestQueueFactory {
    /**
     * Builds a queue over HttpURLConnection with a cache bound to the application context, then
     * starts one cache thread and one thread per network dispatcher slot.
     */
    public static RequestQueue newRequestQueue(Context context) {

        HurlStack hurlStack = new HurlStack();
        StackAdapter stackAdapter = new StackAdapter(hurlStack);    //Providing the Stack Adapter
        // The application context is used so the cache does not keep an Activity alive.
        WorkHolder workHolder = new WorkHolder(context.getApplicationContext());
        RequestCache requestCache = new RequestCache(workHolder);          //create Cache object

        RequestQueue requestQueue = new RequestQueue(requestCache, stackAdapter);   // new RequestQueue
        // Any dispatchers already attached are stopped first, so two sets of threads never serve
        // the same queues.
        CacheDispatcher cacheDispatcher = requestQueue.mCacheDispatcher;  // Quitting Cache Dispatcher
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }

        NetworkDispatcher[] networkDispatchers = requestQueue.mNetworkDispatchers;
        for (NetworkDispatcher networkDispatcher : networkDispatchers) {
            if (networkDispatcher != null) {
                // quit is set before the interrupt, so the woken thread can already read it.
                networkDispatcher.quit = true;
                networkDispatcher.interrupt();
            }
        }


        CacheDispatcher mCacheDispatcher = new CacheDispatcher(requestQueue.mCacheQueue, requestQueue.mNetworkQueue, requestQueue.mCache, requestQueue.mDelivery);
        requestQueue.mCacheDispatcher = mCacheDispatcher;
        mCacheDispatcher.start();

        // Create network dispatchers (and corresponding threads) up to the pool size.
        for (int i = 0; i < requestQueue.mNetworkDispatchers.length; ++i) {
            // Every dispatcher shares the same network queue, network, cache and delivery.
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(requestQueue.mNetworkQueue, requestQueue.mNetwork, requestQueue.mCache,
                    requestQueue.mDelivery);
            requestQueue.mNetworkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
        return requestQueue;
    }
}
