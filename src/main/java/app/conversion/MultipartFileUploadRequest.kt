/*
 * Uploads one file as a multipart request. The caller's headers and the file bytes are sent as
 * they were given. Success goes to the conversion callback through the task dispatcher, and errors
 * go to the feature error listener, all wired up by BaseMultipartRequest.
 */
package app.conversion

import com.android.volley.Response
import app.tasks.CallbackDispatcher

class MultipartFileUploadRequest(
    private val headers: HashMap<String?, String?>,
    private val fileName: String?,
    private val fileData: ByteArray?,
    private val mimeType: String?,
    conversionCallback: ConversionCallback?,
    taskdispatcher: CallbackDispatcher?,
    featureCallback: Response.ErrorListener?
) : BaseMultipartRequest(headers, conversionCallback, taskdispatcher, featureCallback) {

    override fun getHeaders(): MutableMap<String?, String?> {
        return headers
    }

    /**
     * Builds a new map on each call. Any null name, data or MIME type is copied into the part as
     * it is.
     */
    override fun getFiles(): MutableMap<String?, BaseMultipartRequest.FilePart?> {
        val files = HashMap<String?, BaseMultipartRequest.FilePart?>()
        val filePart = BaseMultipartRequest.FilePart()
        filePart.fileName = fileName
        filePart.data = fileData
        filePart.mimeType = mimeType
        // The part is sent under the field name "file". This differs from the "document" name used
        // by the doc-to-PDF upload.
        files.put("file", filePart)
        return files
    }
}
