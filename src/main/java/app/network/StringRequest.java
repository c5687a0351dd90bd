package app.network;

import app.request.CacheEntry;
import app.request.ConfigUpdateListenerHolder;
import app.request.NetworkResponse;
import app.request.Request;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request {

    public final Object mLock = new Object();
    public final ConfigUpdateListenerHolder.ResponseListener<String> listener;


    public StringRequest(String url, ConfigUpdateListenerHolder.ResponseListener<String> responseListener, ConfigUpdateListenerHolder.ErrorListener errorListener) {
        super(url,errorListener);
        this.listener= responseListener;

    }

    @Override
    public final void deliverResponse(Object response) {
        ConfigUpdateListenerHolder.ResponseListener<String> listener;
        // Any response that is not a String fails here with ClassCastException.
        String str = (String) response;
        synchronized (mLock) {
           listener = this.listener;
        }
        if(listener != null) {
            listener.onResponse(str);
        }
    }

    @Override
    public final ConfigUpdateListenerHolder<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // "ISO-8859-1" is given to parseCharset as the fallback charset when the headers name
            // none.
            parsed = new String(response.data, HeaderParser.parseCharset("ISO-8859-1" ,response.headers));

        } catch (UnsupportedEncodingException e) {
            // An unsupported charset falls back to the platform default decoding, not to an error.
            parsed = new String(response.data);
        }
        // Both decoding paths attach the same cache metadata.
        CacheEntry cacheEntry = HeaderParser.parseCacheHeaders(response);
        return new ConfigUpdateListenerHolder<String>(parsed, cacheEntry);

    }
}
