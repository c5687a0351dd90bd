/*
 * Handles a successful delete response for Pdf2DocActivity by parsing the body as JSON and logging
 * it under the activity's tag.
 */
package app.conversion

import com.solmerel.signature.doc2pdf.Pdf2DocActivity
import android.util.Log
import com.android.volley.Response
import org.json.JSONException
import org.json.JSONObject

class Pdf2DocDeleteListener(private val activity: Pdf2DocActivity) : Response.Listener<String?> {
    override fun onResponse(response: String?) {
        try {
            // A null body gives a null object and logs "null". A body that is not JSON throws
            // JSONException, which is caught below.
            val jsonObject: JSONObject? = if (response != null) JSONObject(response) else null
            Log.e(activity.tag, "onDeleteResponse: $jsonObject")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
