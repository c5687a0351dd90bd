/*
 * Each PdfRenderer gets a PdfiumCore and a PdfDocument, opened from its file descriptor when the
 * renderer is constructed. ShadowPage handles its pages and reaches back to the renderer's shadow
 * for both objects. Page count, page sizes and rendering are all answered by PdfiumCore calls
 * keyed by the document and a page index.
 */
package com.solmerel.signature;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfPasswordException;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's side of the device's PDF renderer (android.graphics.pdf.PdfRenderer, native on a device, missing
 * in Robolectric): opens, measures and renders through the PDF engine the app already has (the PDFium
 * stand-in over pdfbox-android). A protected file fails with SecurityException, as on a device.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The real renderer is passed into each Page, so the page's shadow can find this one.
     */
    @RealObject private PdfRenderer real;
    private PdfiumCore core;
    private PdfDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        core = new PdfiumCore(RuntimeEnvironment.getApplication());
        try {
            // The file is opened with a null password.
            document = core.newDocument(input, null);
        } catch (PdfPasswordException e) {
            throw new SecurityException(e.getMessage());
        }
    }

    @Implementation
    protected int getPageCount() {
        return core.getPageCount(document);
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Page's constructor is called by reflection with the real renderer; ShadowPage's
        // __constructor__ runs in its place.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        core.closeDocument(document);
    }

    /** A page of the document: its size in points and a render into the whole bitmap. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer outer, int index) {
            // Shadow.extract returns the outer renderer's ShadowPdfRenderer, so each page uses
            // that renderer's core and document rather than its own.
            this.renderer = org.robolectric.shadow.api.Shadow.extract(outer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // Sizes are PDF points with no density scaling, so a 612 by 792 point page reports 612
            // and 792.
            return renderer.core.getPageWidthPoint(renderer.document, index);
        }

        @Implementation
        protected int getHeight() {
            return renderer.core.getPageHeightPoint(renderer.document, index);
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // The page is opened before drawing, and the drawing always fills the destination from
            // 0,0 to its full width and height.
            renderer.core.openPage(renderer.document, index);
            renderer.core.renderPageBitmap(renderer.document, destination, index, 0, 0,
                    destination.getWidth(), destination.getHeight(), false);
        }

        @Implementation
        protected void close() {
        }
    }
}
