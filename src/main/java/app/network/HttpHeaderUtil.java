/*
 * Provides two static helpers around Volley's network layer. The first builds a 304 Not Modified
 * response by pairing the cached body with merged headers. The second drains an InputStream into a
 * byte array using pooled buffers. KeyValue pairs a string with a VolleyError.
 */
package app.network;

import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class HttpHeaderUtil {

    /**
     * Returns a 304 marked as not modified, with l passed as its network time. Without a cache
     * entry, the body is null and only the given headers are used.
     */
    public static NetworkResponse buildNotModifiedResponse(Request<?> request, long l, List<Header> headers) {
        Cache.Entry cacheEntry = request.getCacheEntry();
        if (cacheEntry == null) {
            return new NetworkResponse(304, null, true, l, headers);
        } else {
            // The set is case-insensitive, so a cached "ETag" counts as present when the new
            // response sent "etag".
            Set<String> headerNames = (Set<String>) new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
            if (!headers.isEmpty()) {
                Iterator<Header> headerIterator = headers.iterator();
                while (headerIterator.hasNext()) {
                    Header header = headerIterator.next();
                    headerNames.add(header.getName());
                }
            }
            // Fresh headers come first and always win, and a cached header is appended only if its
            // name is absent from them. For example, new [etag: b] plus cached [ETag: a,
            // Content-Type: x] gives [etag: b, Content-Type: x].
            ArrayList combinedHeaders = new ArrayList(headers);
            if (cacheEntry.allResponseHeaders != null) {
                if (!cacheEntry.allResponseHeaders.isEmpty()) {
                    Iterator<Header> cachedIterator = cacheEntry.allResponseHeaders.iterator();
                    while (cachedIterator.hasNext()) {
                        Header cachedHeader = cachedIterator.next();
                        if (!headerNames.contains(cachedHeader.getName())) {
                            combinedHeaders.add(cachedHeader);
                        }
                    }
                }
            } else if (!cacheEntry.responseHeaders.isEmpty()) {
                Iterator<Map.Entry<String, String>> entryIterator = cacheEntry.responseHeaders.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry entry = entryIterator.next();
                    if (!headerNames.contains(entry.getKey())) {
                        combinedHeaders.add(new Header((String) entry.getKey(), (String) entry.getValue()));
                    }

                }
            }
            // The body comes from the cached data, since a 304 carries none.
            return new NetworkResponse(304, cacheEntry.data, true, l, combinedHeaders);
        }
    }

    /**
     * i is the initial output size hint, which the output stream raises to at least 256.
     */
    public static byte[] readInputStream(InputStream stream, int i, ByteArrayPool pool) throws IOException {
        PooledByteArrayOutputStream output = new PooledByteArrayOutputStream(pool, i);
        byte[] buffer = null;

        try {
            // Reads in chunks the size of the pool buffer, which is at least 1024 bytes.
            buffer = pool.getBuf(1024);

            int count;
            while ((count = stream.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }

            // toByteArray returns a copy, so the pooled backing array can be handed back in
            // finally without affecting the result.
            return output.toByteArray();
        } finally {
            // Cleanup runs on success and on read failure. A close error is only logged, so it
            // never replaces the result or the original exception.
            try {
                stream.close();
            } catch (IOException e) {
                VolleyLog.e("Error occurred when closing InputStream");
            }

            pool.returnBuf(buffer);
            output.close();
        }
    }


    public static final class KeyValue {
        public final String key;
        public final VolleyError value;

        public KeyValue(String key, VolleyError value) {
            this.key = key;
            this.value = value;
        }

    }
}
