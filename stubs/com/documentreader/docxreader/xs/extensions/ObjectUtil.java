// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.extensions;

public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
