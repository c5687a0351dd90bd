// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package cmap;

import java.util.HashMap;
import java.util.Map;

/** Maps character codes to Unicode code points. */
public class CMapToUnicode {
    public final CodeMap map = new CodeMap();

    public static class CodeMap {
        public final Map<Integer, Integer> values = new HashMap<>();

        public int lookup(int code) {
            Integer value = values.get(code);
            return value == null ? 0 : value;
        }
    }
}
