/*
 * Parses the fonts reply. When its "error" value, read as a string, isn't "true", Gson maps the
 * whole body to FontsManager and posts it to AppState.fontsResponse. Malformed JSON or a missing
 * "error" key throws JSONException, which is printed, and the reply is dropped.
 */
package app.fonts;

import com.android.volley.Response;

import state.AppState;

import com.solmerel.signature.FontsFromServer.models.FontsManager;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontsSuccessListener implements Response.Listener<String> {
    @Override
    public final void onResponse(String response) {

        try {
            JSONObject json = new JSONObject(response);
            String error = json.getString("error");
            if (!error.equals("true")) {
                Gson gson = new Gson();
                FontsManager fontsManager = gson.fromJson(response, FontsManager.class);
                AppState.fontsResponse.postValue(fontsManager);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
