// Stands in for the XMP toolkit internals (bundled with iText, renamed; not used) as xmp/XmpParser names them:
// only the members it calls.
package xml;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import options.ParseOptions;
import pool.GrowableByteBuffer;
import xmp.XmpException;

/** The XMP parser: reads the XML of an XMP packet. */
public final class XmpMetaParser {
    public static final Object lock = new Object();

    /** Parses the buffer's bytes as XML; malformed XML throws XmpException 201 (bad XML). */
    public static void process(GrowableByteBuffer buffer, ParseOptions options) throws XmpException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newDocumentBuilder().parse(new ByteArrayInputStream((byte[]) buffer.data, 0, buffer.length));
        } catch (Exception e) {
            throw new XmpException("XML parsing failure", 201, e);
        }
    }

    public static void initialize() {
    }
}
