/*
 * Handles a failed Volley request by printing the error's stack trace, and nothing more.
 */
package app.fonts;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FontsErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
