// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package pdfobject;

import cmap.CMapByteTable;
import cmap.CMapToUnicode;
import cmap.FontCMap;

/** A font of a page (iText's CMap-aware document font): decodes character codes and gives glyph widths. */
public class CMapAwareDocumentFont extends PdfPageObject {
    public FontCMap cMap;
    public CMapByteTable byteTable;
    public CMapToUnicode charTable;
    /** Glyph widths by character code, in thousandths of the text size. */
    public final java.util.Map<Integer, Integer> widths = new java.util.HashMap<>();

    /** The text of the len-byte code at offset in bytes, or null when the font maps it to nothing. */
    public String decode(int offset, int len, byte[] bytes) {
        int code = 0;
        for (int i = offset; i < offset + len; i++) {
            code = (code << 8) | (bytes[i] & 255);
        }
        return code == 0 ? null : String.valueOf((char) code);
    }

    public int getWidth(int code) {
        Integer width = widths.get(code);
        return width == null ? 0 : width;
    }
}
