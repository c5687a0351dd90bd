// Stands in for the XMP toolkit internals (bundled with iText, renamed; not used) as xmp/XmpParser names them:
// only the members it calls.
package stream;

import java.io.InputStream;

/** An XML input read from a stream. */
public class StreamSource {
    public final InputStream stream;

    public StreamSource(InputStream stream) {
        this.stream = stream;
    }
}
