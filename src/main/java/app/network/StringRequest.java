package app.network;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request {

    public final Object mLock = new Object();
    public final Response.Listener<String> listener;


    public StringRequest(String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.listener= responseListener;

    }

    @Override
    public final void deliverResponse(Object response) {
        Response.Listener<String> listener;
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
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // "ISO-8859-1" is given to parseCharset as the fallback charset when the headers name
            // none.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1"));

        } catch (UnsupportedEncodingException e) {
            // An unsupported charset falls back to the platform default decoding, not to an error.
            parsed = new String(response.data);
        }
        // Both decoding paths attach the same cache metadata.
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
        return Response.success(parsed, cacheEntry);

    }
}
