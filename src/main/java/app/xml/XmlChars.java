/*
 * Classifies characters for XML text and names. isControlChar flags the C0 controls other than
 * tab, newline and carriage return, plus DEL. isNameStartChar and isValidName read two 256-entry
 * tables, built once in the static block, for chars up to U+00FF, and check explicit ranges above
 * that.
 */
package app.xml;

public final class XmlChars {

    public static final boolean[] nameTable = new boolean[256];        // bool array for faster access
    public static final boolean[] nameStartTable = new boolean[256];

    static {
        for (char i = 0; i < nameTable.length; i++) {
            nameStartTable[i] = (i == ':') ||
                    (('A' <= i) && (i <= 'Z')) || i == '_' ||
                    (('a' <= i) && (i <= 'z')) ||
                    (('\u00c0' <= i) && (i <= '\u00d6')) ||
                    (('\u00d8' <= i) && (i <= '\u00f6')) ||
                    (('\u00f8' <= i) && (i <= '\u00ff'));
            // Every name-start char also counts as a name char, with digits, '-', '.' and U+00B7
            // added.
            nameTable[i] = nameStartTable[i] ||
                    i == '-' || i == '.' ||
                    ('0' <= i && i <= '9') || i == '\u00b7';
        }
    }

    public static boolean isControlChar(char ch) {
        // For example, 0x01 and 0x7F return true, tab (9) returns false, and 0x80 to 0x9F are not
        // flagged.
        return (ch <= 0x1f) && (ch != '\t') && (ch != '\n') && (ch != '\r')
            || (ch == 0x7f);
    }

    public static boolean isNameStartChar(char c) {
        // The c <= U+00FF test runs first, so the table index stays within 0 to 255.
        return ((c <= '\u00ff') && nameStartTable[c])
                || (c >= '\u0100' && c <= '\u02ff')
                || (c >= '\u0370' && c <= '\u037d')
                || (c >= '\u037f' && c <= '\u1fff')
                || (c >= '\u200c' && c <= '\u200d')
                || (c >= '\u2070' && c <= '\u218f')
                || (c >= '\u2c00' && c <= '\u2fef')
                || (c >= '\u3001' && c <= '\ud7ff')
                || (c >= '\uf900' && c <= '\ufdcf')
                || (c >= '\ufdf0' && c <= '\ufffd')
                || (c >= 65536 && c <= 983039);
    }

    public static boolean isValidName(String name) {
        // An empty name skips every check and returns true.
        if (name.length() > 0) {
            if (!isNameStartChar(name.charAt(0))) {
                return false;
            }
            if (name.charAt(0) == ':') {
                return false;
            }
        }
        for (int i = 1; i < name.length(); i++) {
            final char ch = name.charAt(i);
            // Combining marks U+0300 to U+036F and U+203F to U+2040 are accepted only after the
            // first position.
            if (!(((ch <= '\u00ff') && nameTable[ch]) ||
                    (isNameStartChar(ch)) ||
                    (ch >= '\u0300' && ch <= '\u036f') ||
                    (ch >= '\u203f' && ch <= '\u2040'))) {
                return false;
            }
            // A colon at any later position is rejected, just as it is at the start.
            if (name.charAt(i) == ':') {
                return false;
            }
        }
        return true;
    }
}
