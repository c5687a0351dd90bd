// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.common;

import android.graphics.Bitmap;

/** Receives pictures of the shown document. */
public interface IOfficeToPicture {
    void setModeType(byte modeType);

    byte getModeType();

    Bitmap getBitmap(int width, int height);

    void callBack(Bitmap bitmap);

    boolean isZoom();

    void dispose();
}
