package app.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public final class RequestQueueFactory {
    /**
     * Builds a queue over HttpURLConnection with a cache bound to the application context, then
     * starts one cache thread and one thread per network dispatcher slot.
     */
    public static RequestQueue newRequestQueue(Context context) {

        HurlStack hurlStack = new HurlStack();
        BasicNetwork stackAdapter = new BasicNetwork(hurlStack);    //Providing the Stack Adapter
        // The application context is used so the cache does not keep an Activity alive.
        DiskBasedCache requestCache = new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley"));          //create Cache object

        RequestQueue requestQueue = new RequestQueue(requestCache, stackAdapter);   // new RequestQueue
        // start() stops any dispatchers already attached, then starts one cache thread and one
        // thread per network dispatcher slot.
        requestQueue.start();
        return requestQueue;
    }
}
