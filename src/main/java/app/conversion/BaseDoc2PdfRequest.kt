package app.conversion

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/**
 * Uploads an office file to the document service as multipart/form-data (POST) to url; the
 * server's answer is handed to the listener as it came.
 */
abstract class BaseDoc2PdfRequest(
    url: String,
    headers: Map<String?, String?>?,
    private val listener: Response.Listener<in NetworkResponse>?,
    errorListener: Response.ErrorListener?
) : Request<NetworkResponse>(Method.POST, url, errorListener) {

    /** The files to send, by form field name. */
    abstract val files: MutableMap<String?, FilePart?>

    override fun getBodyContentType(): String = "multipart/form-data;boundary=$boundary"

    override fun getBody(): ByteArray {
        val parts = HashMap<String, BaseMultipartRequest.FilePart>()
        for ((name, part) in files) {
            if (name != null && part != null) {
                parts[name] = BaseMultipartRequest.FilePart(part.fileName, part.data, part.mimeType)
            }
        }
        return BaseMultipartRequest.MultipartBody.build(boundary, params, parts)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> =
        Response.success(response, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: NetworkResponse) {
        listener?.onResponse(response)
    }

    /** One file of the form. */
    class FilePart(val fileName: String?, val data: ByteArray?, val mimeType: String?)

    private val boundary = "apiclient-" + System.currentTimeMillis()
}
