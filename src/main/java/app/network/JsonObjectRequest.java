package app.network;

import app.request.CacheEntry;
import app.request.ConfigUpdateListenerHolder;
import app.request.NetworkResponse;
import app.request.VolleyError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {

    /**
     * The first argument is passed on as the URL. params becomes the JSON body text, so a null
     * params throws NullPointerException here.
     */
    public JsonObjectRequest(String jsonRequest, JSONObject params, ConfigUpdateListenerHolder.ResponseListener listener, ConfigUpdateListenerHolder.ErrorListener errorListener) {
        super(jsonRequest, params.toString(), listener, errorListener);
        //params.toString() ==> json
    }

    @Override
    public final ConfigUpdateListenerHolder<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // "utf-8" is given to parseCharset as the fallback charset. An unknown charset or
            // malformed JSON is returned as an error result, not thrown.
            String jsonString = new String(response.data, HeaderParser.parseCharset("utf-8", response.headers));
            JSONObject object = new JSONObject(jsonString);
            CacheEntry cacheEntry = HeaderParser.parseCacheHeaders(response);
            return new ConfigUpdateListenerHolder<JSONObject>(object, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return new ConfigUpdateListenerHolder<JSONObject>(new VolleyError(e));
        } catch (JSONException je) {
            return new ConfigUpdateListenerHolder<JSONObject>(new VolleyError(je));
        }

    }
}
