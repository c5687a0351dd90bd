/*
 * Volley request that sends a JSONObject as its body and parses the response into a JSONObject.
 */
package app.network;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {

    /**
     * The first argument becomes the request URL in JsonRequest. params is serialized right away,
     * so it must be non-null, and later changes to it are not sent.
     */
    public JsonObjectRequest(String jsonRequest, JSONObject params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(jsonRequest, params.toString(), listener, errorListener);
        //params.toString() ==> json
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoded with the charset from Content-Type, or UTF-8 when none is given. A malformed
            // or non-object body becomes an error response rather than a thrown exception.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject object = new JSONObject(jsonString);
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(object, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new VolleyError(e));
        } catch (JSONException je) {
            return Response.error(new VolleyError(je));
        }

    }
}
