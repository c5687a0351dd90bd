package app.pdf.document;

import android.graphics.RectF;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.SizeF;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

/**
 * Reads and writes the annotations of the document a PDFView shows, through the PDF engine, and
 * maps page sizes and offsets of that view.
 */
public final class PdfAnnotationHelper {
    public final PDFView pdfView;
    public final PdfiumCore pdfiumCore;
    // The engine under the name the annotation editing code uses for it.
    public final PdfiumCore editor;
    public final PdfDocument document;
    // Key of the open document in the app's records: its file path.
    public final String documentId;
    // Style and text of the text boxes added in the editor.
    public final TextStyleStore store = new TextStyleStore();

    public PdfAnnotationHelper(PDFView pdfView, PdfiumCore pdfiumCore, PdfDocument document, String documentId) {
        this.pdfView = pdfView;
        this.pdfiumCore = pdfiumCore;
        this.editor = pdfiumCore;
        this.document = document;
        this.documentId = documentId;
    }

    public long openAnnotation(int pageIndex, int index) {
        return pdfiumCore.openAnnotation(document, pageIndex, index);
    }

    public void closeAnnotation(long annotation) {
        pdfiumCore.closeAnnotation(annotation);
    }

    /** A new annotation of the given PDFium subtype on the page. */
    public long createAnnotation(int pageIndex, int subtype) {
        return pdfiumCore.createAnnotation(pageIndex, subtype, document);
    }

    /** The annotation with this name (id) on the page, opened; -1 when there is none. */
    public long findAnnotation(int pageIndex, String name) {
        int index = indexOfAnnotation(pageIndex, name);
        return index < 0 ? -1 : openAnnotation(pageIndex, index);
    }

    public long createAnnotation(int pageIndex, String name) {
        return findAnnotation(pageIndex, name);
    }

    /** Undoing an added annotation: the one found by findAnnotation is taken off the page. */
    public void applyAnnotation(long annotation, int pageIndex) {
        if (annotation == -1) {
            return;
        }
        int index = pdfiumCore.getAnnotationIndex(document, annotation, pageIndex);
        closeAnnotation(annotation);
        if (index >= 0) {
            removeAnnotation(index, pageIndex);
        }
    }

    public void insertAnnotation(long annotation, int pageIndex) {
        applyAnnotation(annotation, pageIndex);
    }

    public int indexOfAnnotation(int pageIndex, String name) {
        long count = pdfiumCore.getAnnotationCount(document, pageIndex);
        for (int i = 0; i < count; i++) {
            long annotation = openAnnotation(pageIndex, i);
            String annotationName = pdfiumCore.getAnnotationName(annotation);
            closeAnnotation(annotation);
            if (name != null && name.equals(annotationName)) {
                return i;
            }
        }
        return -1;
    }

    public void setAnnotationRect(long annotation, float left, float top, float right, float bottom) {
        pdfiumCore.setAnnotationRect(annotation, left, top, right, bottom);
    }

    public void setBounds(long annotation, float left, float top, float right, float bottom) {
        setAnnotationRect(annotation, left, top, right, bottom);
    }

    public void setAnnotationName(long annotation, String name) {
        pdfiumCore.setAnnotationName(annotation, name);
    }

    /** Title of a markup annotation: its author entry. */
    public void setAnnotationTitle(long annotation, String title) {
        pdfiumCore.setAnnotationAuthor(annotation, title);
    }

    public void setAnnotationId(long annotation, String id) {
        pdfiumCore.setAnnotationName(annotation, id);
    }

    /** Restores the name (id) a removed annotation had. */
    public void setContent(long annotation, String name) {
        pdfiumCore.setAnnotationName(annotation, name);
    }

    /** Ends the editing of one annotation. */
    public void commit(long annotation) {
        closeAnnotation(annotation);
    }

    public void removeAnnotation(int index, int pageIndex) {
        pdfiumCore.removeAnnotation(document, pageIndex, index);
    }

    /** The page is read again and redrawn. */
    public void reloadPage(int pageIndex) {
        pdfView.pdfFile.reloadPage(pageIndex);
        pdfView.refreshPage(pageIndex, null);
    }

    public void refreshPage(int pageIndex) {
        reloadPage(pageIndex);
    }

    public void finishPage(int pageIndex) {
        reloadPage(pageIndex);
    }

    public SizeF getPageSize(int pageIndex) {
        return pdfView.pdfFile.getPageSize(pageIndex);
    }

    public SizeF getScaledPageSize(float zoom, int pageIndex) {
        return pdfView.pdfFile.getScaledPageSize(zoom, pageIndex);
    }

    public float getPageOffset(float zoom, int pageIndex) {
        return pdfView.pdfFile.getPageOffset(zoom, pageIndex);
    }

    public float getSecondaryPageOffset(float zoom, int pageIndex) {
        return pdfView.pdfFile.getSecondaryPageOffset(zoom, pageIndex);
    }

    /**
     * Maps a rectangle in PDF page units (y up) to view pixels, for a page drawn at (startX,
     * startY) with sizeX x sizeY pixels.
     */
    public RectF mapRectToDevice(int pageIndex, int startX, int startY, int sizeX, int sizeY, RectF rect) {
        SizeF original = pdfView.pdfFile.getOriginalPageSize(pageIndex);
        float scaleX = sizeX / original.getWidth();
        float scaleY = sizeY / original.getHeight();
        return new RectF(startX + rect.left * scaleX, startY + (original.getHeight() - rect.top) * scaleY,
                startX + rect.right * scaleX, startY + (original.getHeight() - rect.bottom) * scaleY);
    }

    /** Annotation settings changed: the view is redrawn with them. */
    public void reloadSettings() {
        pdfView.invalidate();
    }

    public void applyToSelection() {
        pdfView.invalidate();
    }

    /** The PDF engine, under the name the ink drawing code uses. */
    public PdfiumCore getNativeCore() {
        return pdfiumCore;
    }

    /** The open document, under the name the ink drawing code uses. */
    public PdfDocument getDocumentPtr() {
        return document;
    }

    public void setRect(long annotation, float left, float top, float right, float bottom) {
        setAnnotationRect(annotation, left, top, right, bottom);
    }

    /** Border (stroke) width of the annotation. */
    public void setBorderStyle(long annotation, float width) {
        pdfiumCore.setAnnotationBorderWidth(annotation, width);
    }
}
