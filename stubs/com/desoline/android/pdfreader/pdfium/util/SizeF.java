// Stand-in for the PDFium JNI binding's com.desoline.android.pdfreader.pdfium.util.SizeF (not served).
package com.desoline.android.pdfreader.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
