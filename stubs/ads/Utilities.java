// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package ads;

public final class Utilities {
    /** The string of one Unicode code point (iText's Utilities.convertFromUtf32). */
    public static String toUnicodeString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
