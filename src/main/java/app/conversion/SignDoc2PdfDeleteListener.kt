/*
 * Handles a successful delete response for SignDoc2PdfActivity by parsing the body as JSON and
 * logging it under the activity's log tag.
 */
package app.conversion

import android.util.Log
import com.android.volley.Response
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity
import org.json.JSONException
import org.json.JSONObject

class SignDoc2PdfDeleteListener(private val activity: SignDoc2PdfActivity) : Response.Listener<String?> {
    override fun onResponse(response: String?) {
        try {
            // A null body logs "null" rather than failing. A body that is not valid JSON raises
            // JSONException, which is caught so this callback does not throw.
            val jsonObject: JSONObject? = if (response != null) JSONObject(response) else null
            Log.e(activity.logTag, "onDeleteResponse: $jsonObject")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
