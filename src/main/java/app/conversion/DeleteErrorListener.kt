/*
 * Turns a failed request into text by decoding the server's response body, when one came back, as
 * UTF-8.
 */
package app.conversion

import com.android.volley.VolleyError
import com.android.volley.Response

class DeleteErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
    var jsonError: String? = null
    
    // A timeout or a failed connection gives no network response, so both checks guard the decode.
    if (error.networkResponse != null && error.networkResponse.data != null) {
        jsonError = String(error.networkResponse.data, Charsets.UTF_8)
    }
    }
}
