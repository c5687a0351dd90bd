package app.conversion

import android.util.Log
import app.request.Response
import org.json.JSONException
import org.json.JSONObject

class Pdf2DocDeleteListener(private val activity: DocConvertActivity) : Response.Listener<String?> {
    override fun onResponse(response: String?) {
        try {
            // A null response logs "null" instead of failing; text that is not JSON throws
            // JSONException, caught below.
            val jsonObject: JSONObject? = if (response != null) JSONObject(response) else null
            Log.e(activity.tag, "onDeleteResponse: $jsonObject")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
