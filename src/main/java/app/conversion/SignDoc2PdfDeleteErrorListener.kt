package app.conversion

import app.request.RequestError
import app.request.Response

class SignDoc2PdfDeleteErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: RequestError) {
    var jsonError: String? = null
    
    // The body is decoded as UTF-8 only when a network response carries data.
    if (error.networkResponse != null && error.networkResponse.data != null) {
        jsonError = String(error.networkResponse.data, Charsets.UTF_8)
    }
    }
}
