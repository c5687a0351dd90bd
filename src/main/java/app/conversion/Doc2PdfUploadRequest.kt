/*
 * Uploads one document to the doc-to-PDF endpoint as a multipart request. The caller's headers are
 * sent unchanged, and the file goes out as a single part named "document". The endpoint, callback
 * and dispatcher are handed to BaseDoc2PdfRequest, which sends the request and reports the result.
 */
package app.conversion

import app.callbacks.MultiCallback
import app.click.CallbackDispatcher

class Doc2PdfUploadRequest(
    private val headers: HashMap<String?, String?>,
    private val fileName: String?,
    private val fileData: ByteArray?,
    private val mimeType: String?,
    callback: MultiCallback?,
    clickDispatcher: CallbackDispatcher?
) : BaseDoc2PdfRequest(url, headers, callback, clickDispatcher) {
    override fun getHeaders(): MutableMap<String?, String?> {
        // Returns the map given to the constructor itself, so changes the caller makes to it later
        // show up in the request.
        return headers
    }

    override val files: MutableMap<String?, BaseDoc2PdfRequest.FilePart?>
        get() {
            // A new map is built on each read, so it always holds exactly one part.
            val files = HashMap<String?, BaseDoc2PdfRequest.FilePart?>()
            files.put("document", BaseDoc2PdfRequest.FilePart(fileName, fileData, mimeType))
            return files
        }

    companion object {
        private const val url = "https://docservice.example/api/converters/doc2pdf"
    }
}
