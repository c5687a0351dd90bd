// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package pdfobject;

import java.io.UnsupportedEncodingException;

/** A PDF string: its text and the encoding its bytes are in. */
public class PdfString {
    public final String text;
    public final String encoding;

    public PdfString(String text, String encoding) {
        this.text = text;
        this.encoding = encoding;
    }

    public byte[] getBytes() {
        try {
            return encoding == null ? text.getBytes("ISO-8859-1") : text.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
