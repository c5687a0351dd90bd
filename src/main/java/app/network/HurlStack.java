/*
 * Executes Volley requests over HttpURLConnection and returns Volley's HttpResponse.
 * executeRequest merges the headers, passes the URL through ServerSetting.url and sets timeouts.
 * It then applies the method and body via setConnectionParametersForRequest and reads the status
 * and headers, which convertHeaders flattens. When the response may carry a body, the connection
 * stays open inside ConnectionInputStream, whose close() disconnects it; otherwise the finally
 * block disconnects at once. Only GET and POST are accepted.
 */
package app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HurlStack extends BaseHttpStack {
    /**
     * An HttpInputStream wrapper that ensures that {@link HttpURLConnection#disconnect} is called
     * when the stream is closed.
     */
    public static final class ConnectionInputStream extends FilterInputStream {
        public final HttpURLConnection connection;

        public ConnectionInputStream(HttpURLConnection connection) throws IOException {
            super(openStream(connection));
            this.connection = connection;
        }

        /** Returns the connection's input stream, or its error stream if that cannot be opened. */
        private static InputStream openStream(HttpURLConnection connection) {
            try {
                return connection.getInputStream();
            } catch (IOException e) {
                return connection.getErrorStream();
            }
        }

        @Override
        public final void close() throws IOException {
            // Closing the caller's stream is the only point where a kept-open connection gets
            // disconnected.
            super.close();
            connection.disconnect();
        }
    }

    /**
     * Turns a name-to-values map into one Header per value, keeping the order within each list.
     * For example, {Set-Cookie: [a, b], null: [HTTP/1.1 200 OK]} gives two Set-Cookie headers. The
     * inner do-while skips the null-keyed entry, which HttpURLConnection uses for the status line.
     */
    public static ArrayList convertHeaders(Map map) {
        // Sized to the number of names as a capacity hint only; the list grows when a name has
        // several values.
        ArrayList result = new ArrayList(map.size());
        Iterator entryIterator = map.entrySet().iterator();

        while (true) {
            Map.Entry entry;
            do {
                if (!entryIterator.hasNext()) {
                    return result;
                }

                entry = (Map.Entry) entryIterator.next();
            } while (entry.getKey() == null);

            Iterator valueIterator = ((List) entry.getValue()).iterator();

            while (valueIterator.hasNext()) {
                String value = (String) valueIterator.next();
                result.add(new Header((String) entry.getKey(), value));
            }
        }
    }

    @Override
    public final HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {

        // Additional headers go in first, so the request's own headers replace them when the key
        // is identical. Keys are compared case-sensitively.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(additionalHeaders);
        hashMap.putAll(request.getHeaders());

        URL url = new URL(ServerSetting.url(request.getUrl()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        // Copies the process-wide redirect default onto this connection.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());

        // The single request timeout bounds both the connect and each read.
        int timeout = request.getTimeoutMs();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // HttpURLConnection's own cache is off, so caching is left to Volley's cache layer.
        connection.setUseCaches(false);

        connection.setDoInput(true);

        // No custom SSL socket factory is applied for HTTPS.
        if ("https".equals(url.getProtocol())) {
        }

        boolean keepConnectionOpen = false;
        try {
            // Headers must be set before setConnectionParametersForRequest, because writing a body
            // connects and setRequestProperty then fails.
            for (String headerName : hashMap.keySet()) {
                connection.setRequestProperty(headerName, hashMap.get(headerName));
            }

            setConnectionParametersForRequest(connection, request);

            // Blocks until the status line arrives; any body was already written above.
            int responseCode = connection.getResponseCode();

            // HttpURLConnection returns -1 when the response is not valid HTTP.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }

            // Method 4, informational, 204 and 304 responses are returned without a body.
            if (request.getMethod() == Request.Method.HEAD || (100 <= responseCode && responseCode < 200) ||
                    responseCode == HttpURLConnection.HTTP_NO_CONTENT ||
                    responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // A content length of -1 and a null stream mark the absence of a body.
                return new HttpResponse(responseCode, convertHeaders(connection.getHeaderFields()), -1, null);
            } else {
                // Need to keep the connection open until the stream is consumed by the caller. Wrap the
                // stream such that close() will disconnect the connection.
                keepConnectionOpen = true;
                // getContentLength yields -1 when the server sends no length.
                return new HttpResponse(responseCode, convertHeaders(connection.getHeaderFields()), connection.getContentLength(), new ConnectionInputStream(connection));
            }
        } finally {
            // Disconnects after bodiless responses and after any exception thrown above.
            if (!keepConnectionOpen) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sets the request method; a POST request also gets its body written.
     *
     * @param request The request to use.
     */
    private static void setConnectionParametersForRequest(HttpURLConnection connection,
                                                          Request<?> request)
            throws IOException, AuthFailureError {
        // Method codes follow Volley's Request.Method, where 0 is GET and 1 is POST; any other
        // code throws IllegalStateException.
        switch (request.getMethod()) {
            case 0:
                // Not necessary to set the request method because connection defaults to GET but
                // being explicit here.
                connection.setRequestMethod("GET");
                break;
            case 1:
                connection.setRequestMethod("POST");
                addBodyIfExists(connection, request);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static void addBodyIfExists(HttpURLConnection connection, Request<?> request)
            throws IOException, AuthFailureError {
        // A null body writes nothing and leaves output disabled, so the POST is sent without a
        // body.
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            // A Content-Type already set from the headers is kept; otherwise the request's own
            // body content type is used.
            if (!connection.getRequestProperties().containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
            }
            // Opening the output stream connects, so this must come after all request properties
            // are set. Closing it completes the body before the status is read.
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            out.close();
        }
    }
}
