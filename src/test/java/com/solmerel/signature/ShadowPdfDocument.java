/*
 * Pages drawn through PdfDocument land on bitmaps that this shadow keeps in start order. writeTo
 * turns each bitmap into a full-page PNG image in an OpenPDF document. finishPage does nothing, so
 * every started page is written, finished or not.
 */
package com.solmerel.signature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's side of the device's PDF writer (android.graphics.pdf.PdfDocument, native on a device, missing in
 * Robolectric): each page is drawn on a bitmap of the page's size, and writeTo puts the pages in a PDF with OpenPDF.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // The bitmap takes the page size as pixels: a 595 by 842 page becomes a 595 by 842 bitmap
        // and, later, a 595 by 842 point PDF page.
        pages.add(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
        // Page has no public constructor, so it is built by reflection around a Canvas on the
        // bitmap that was just added.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(pages.get(pages.size() - 1))),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws Exception {
        Document pdf = new Document();
        PdfWriter.getInstance(pdf, out);
        for (Bitmap page : pages) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            page.compress(Bitmap.CompressFormat.PNG, 100, png);
            pdf.setPageSize(new Rectangle(page.getWidth(), page.getHeight()));
            pdf.setMargins(0, 0, 0, 0);
            // OpenPDF applies setPageSize and setMargins to the next page it begins, so open()
            // starts the first page and newPage() starts each later one; with no pages, the
            // document is never opened.
            if (pdf.isOpen()) {
                pdf.newPage();
            } else {
                pdf.open();
            }
            pdf.add(Image.getInstance(png.toByteArray()));
        }
        // close completes the PDF and writes its end through the PdfWriter to out.
        pdf.close();
    }
}
