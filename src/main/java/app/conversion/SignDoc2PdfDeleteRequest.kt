/*
 * Sends a delete request to the document service for the files from a sign-and-convert run. It
 * sends a bearer token, and the file names and path come from the activity's dataResponse. The
 * outcome goes to SignDoc2PdfDeleteListener or SignDoc2PdfDeleteErrorListener.
 */
package app.conversion

import app.network.StringRequest
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity

class SignDoc2PdfDeleteRequest(
    val authToken: String,
    val activity: SignDoc2PdfActivity, 
    listener: SignDoc2PdfDeleteListener,
    errorListener: SignDoc2PdfDeleteErrorListener
    
) : StringRequest(url, listener, errorListener) {
    companion object {
        private const val url = "https://docservice.example/api/converters/delete_file"
    }
    
    public override fun getHeaders(): MutableMap<String?, String?> {
        val headers = HashMap<String?, String?>()
        headers.put("Authorization", "Bearer " + authToken)
        return headers
    }

    /**
     * dataResponse can be null here, and each !! throws NullPointerException if it is still null
     * when the parameters are built. So the request must be sent only after a conversion result is
     * stored.
     */
    public override fun getParams(): MutableMap<String?, String?> {
        val params = HashMap<String?, String?>()
        params.put("input_filename", activity.dataResponse!!.input_filename)
        params.put("output_filename", activity.dataResponse!!.output_filename)
        params.put("file_path", activity.dataResponse!!.file_path)
        return params
    }
}
