/*
 * Mutable holder for a response's status code, header list, content length and body stream; the
 * no-argument constructor leaves these as 0 or null.
 */
package app.network;

import java.io.InputStream;
import java.util.ArrayList;

public class HttpResponse {

    public int statusCode;
    public Object headers;
    public int contentLength;
    public Object content;

    public HttpResponse(int statusCode, ArrayList headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public HttpResponse() {
    }
}
