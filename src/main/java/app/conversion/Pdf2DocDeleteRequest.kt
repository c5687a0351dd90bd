/*
 * Sends a delete request to the converter service for the files of a finished conversion. It uses
 * a bearer token for authorization. The file names and path come from the activity's dataResponse,
 * and the result goes to Pdf2DocDeleteListener or DeleteErrorListener.
 */
package app.conversion

import com.solmerel.signature.doc2pdf.Pdf2DocActivity
import app.network.StringRequest

class Pdf2DocDeleteRequest(
    val authToken: String,
    val activity: Pdf2DocActivity,
    listener: Pdf2DocDeleteListener,
    errorListener: DeleteErrorListener
) : StringRequest(url, listener, errorListener) {
    companion object {
        private const val url = "https://converter.example/api/converters/delete_file"
    }
    
    /**
     * Builds a new map on each call. For example, the token "abc" gives the header "Authorization:
     * Bearer abc".
     */
    public override fun getHeaders(): MutableMap<String?, String?> {
        val headers = HashMap<String?, String?>()
        headers.put("Authorization", "Bearer " + authToken)
        return headers
    }

    /**
     * The values are read from the activity when this runs, not when the request is built. So
     * dataResponse must already hold the conversion result by the time the parameters are taken.
     */
    public override fun getParams(): MutableMap<String?, String?> {
        val params = HashMap<String?, String?>()
        params.put("input_filename", activity.dataResponse.input_filename)
        params.put("output_filename", activity.dataResponse.output_filename)
        params.put("file_path", activity.dataResponse.file_path)
        return params
    }
}
