/*
 * Sends files and optional form fields to a fixed upload endpoint as one multipart/form-data POST
 * through Volley. Volley asks getBodyContentType and getBody for the request, and the boundary in
 * the header must equal the one MultipartBody writes between parts. parseNetworkResponse wraps the
 * raw response with its cache headers, and deliverResponse passes it on unparsed. Subclasses only
 * supply getFiles. BaseDoc2PdfRequest also uses MultipartBody and FilePart, converting its own
 * parts into these.
 */
package app.conversion;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Uploads files to the PDF converter as multipart/form-data (POST); the server's answer is handed
 * to the listener as it came.
 */
public abstract class BaseMultipartRequest extends Request<NetworkResponse> {
    public static final String URL = "https://converter.example/api/converters/upload";
    /**
     * Computed once when the class loads, so every request of this class in the process shares the
     * same boundary string.
     */
    private static final String BOUNDARY = "apiclient-" + System.currentTimeMillis();

    public final Response.Listener<? super JSONObject> conversionListener;
    private final Response.Listener<? super NetworkResponse> listener;

    public BaseMultipartRequest(Map<String, String> headers, Response.Listener<? super JSONObject> conversionListener,
                                Response.Listener<? super NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, URL, errorListener);
        this.conversionListener = conversionListener;
        this.listener = listener;
    }

    /** The files to send, by form field name. */
    public abstract Map<String, FilePart> getFiles();

    @Override
    public String getBodyContentType() {
        // The boundary here must match the one passed to build in getBody, or the server cannot
        // split the parts.
        return "multipart/form-data;boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Volley's default getParams returns null, which build skips, so only the files are sent
        // unless a subclass overrides getParams.
        return MultipartBody.build(BOUNDARY, getParams(), getFiles());
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /** One file of the form. */
    public static class FilePart {
        public String fileName;
        public byte[] data;
        public String mimeType;

        public FilePart() {
        }

        public FilePart(String fileName, byte[] data, String mimeType) {
            this.fileName = fileName;
            this.data = data;
            this.mimeType = mimeType;
        }
    }

    /** Writes form fields and files as a multipart/form-data body. */
    static final class MultipartBody {
        private MultipartBody() {
        }

        /**
         * Each field, then each file, becomes a part opened by "--" plus the boundary and closed
         * by CRLF, and the body ends with "--", the boundary and "--". For boundary B, params
         * {a=1} and no files, the lines are --B, the name="a" disposition line, a blank line, 1,
         * then --B--, each ending in CRLF. Part order is the maps' iteration order.
         */
        static byte[] build(String boundary, Map<String, String> params, Map<String, FilePart> files) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                                + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
                    }
                }
                if (files != null) {
                    for (Map.Entry<String, FilePart> file : files.entrySet()) {
                        String fileName = file.getValue().fileName;
                        byte[] data = file.getValue().data;
                        String mimeType = file.getValue().mimeType;
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                                + "\"; filename=\"" + fileName + "\"\r\nContent-Type: " + mimeType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        // A file with null data still gets its headers and an empty content.
                        if (data != null) {
                            out.write(data);
                        }
                        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                    }
                }
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // OutputStream.write(byte[]) declares IOException, so it is rethrown here as an
                // unchecked exception to keep build's signature free of it.
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }
    }
}
