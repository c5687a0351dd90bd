/*
 * Base for Volley requests whose body is a JSON string. It encodes that string as UTF-8, labels it
 * application/json and hands parsed results to the stored listener.
 */
package app.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest<T> extends Request<T> {

    public final Response.Listener<T> listener;
    public final Object mLock = new Object();
    public final String requestBody;

    @Override
    public final byte[] getBody() {
        String data = requestBody;
        if (data != null) {
            try {
                return data.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                VolleyLog.wtf(
                        "Unsupported Encoding while trying to get the bytes of %s using %s", data, "utf-8");
                return null;
            }
        }
        return null;

    }

    public JsonRequest(String url, String requestBody, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=" + "utf-8";
    }

    @Override
    public final void deliverResponse(T response) {
        // The listener is read under mLock and called outside it, so the callback never runs while
        // the lock is held; a null listener drops the response.
        Response.Listener<T> listener;
        synchronized (mLock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
