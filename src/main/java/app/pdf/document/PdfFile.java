package app.pdf.document;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.SizeF;

import java.util.ArrayList;
import java.util.List;

import app.annotation.FitPolicy;

/**
 * The pages of the document a PDFView shows: their sizes fitted to the view (at zoom 1) and
 * their offsets along the scroll axis, spacing included.
 */
public final class PdfFile {
    public final PdfiumCore pdfiumCore;
    public final PdfDocument pdfDocument;
    public final int pagesCount;
    public final boolean vertical;
    public final int spacingPx;
    public final FitPolicy fitPolicy;
    private final List<SizeF> originalSizes = new ArrayList<>();
    private final List<SizeF> pageSizes = new ArrayList<>();
    private final List<Float> pageOffsets = new ArrayList<>();
    private float maxPageWidth;
    private float maxPageHeight;
    private float documentLength;

    // Document page shown at each position; null when every page is shown in order.
    private final int[] shownPages;

    public PdfFile(PdfiumCore pdfiumCore, PdfDocument pdfDocument, FitPolicy fitPolicy, boolean vertical, int spacingPx) {
        this(pdfiumCore, pdfDocument, fitPolicy, vertical, spacingPx, null);
    }

    /**
     * Shows only the given document pages (0-based, in that order; pages outside the document are
     * left out), or all pages when userPages is null or empty.
     */
    public PdfFile(PdfiumCore pdfiumCore, PdfDocument pdfDocument, FitPolicy fitPolicy, boolean vertical, int spacingPx, int[] userPages) {
        this.pdfiumCore = pdfiumCore;
        this.pdfDocument = pdfDocument;
        this.fitPolicy = fitPolicy;
        this.vertical = vertical;
        this.spacingPx = spacingPx;
        int documentPages = pdfiumCore.getPageCount(pdfDocument);
        if (userPages != null && userPages.length > 0) {
            int[] valid = new int[userPages.length];
            int count = 0;
            for (int page : userPages) {
                if (page >= 0 && page < documentPages) {
                    valid[count++] = page;
                }
            }
            this.shownPages = java.util.Arrays.copyOf(valid, count);
        } else {
            this.shownPages = null;
        }
        this.pagesCount = shownPages != null ? shownPages.length : documentPages;
        for (int i = 0; i < pagesCount; i++) {
            originalSizes.add(pdfiumCore.getPageSize(pdfDocument, documentPage(i)));
        }
    }

    /** The document page shown at this position. */
    public int documentPage(int pageIndex) {
        return shownPages != null && pageIndex >= 0 && pageIndex < shownPages.length ? shownPages[pageIndex] : pageIndex;
    }

    /** Fits every page to a view of viewWidth x viewHeight and lays the pages out. */
    public void recalculatePageSizes(int viewWidth, int viewHeight) {
        pageSizes.clear();
        maxPageWidth = 0;
        maxPageHeight = 0;
        for (SizeF size : originalSizes) {
            float ratio = size.getWidth() / size.getHeight();
            float width;
            float height;
            if (fitPolicy == FitPolicy.HEIGHT) {
                height = viewHeight;
                width = height * ratio;
            } else if (fitPolicy == FitPolicy.BOTH) {
                width = viewWidth;
                height = width / ratio;
                if (height > viewHeight) {
                    height = viewHeight;
                    width = height * ratio;
                }
            } else {
                width = viewWidth;
                height = width / ratio;
            }
            pageSizes.add(new SizeF(width, height));
            maxPageWidth = Math.max(maxPageWidth, width);
            maxPageHeight = Math.max(maxPageHeight, height);
        }
        pageOffsets.clear();
        float offset = 0;
        for (int i = 0; i < pagesCount; i++) {
            pageOffsets.add(offset);
            SizeF size = pageSizes.get(i);
            offset += (vertical ? size.getHeight() : size.getWidth()) + (i < pagesCount - 1 ? spacingPx : 0);
        }
        documentLength = offset;
    }

    /** Size of the page at zoom 1, in view pixels. */
    public SizeF getPageSize(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pageSizes.size()) {
            return new SizeF(0, 0);
        }
        return pageSizes.get(pageIndex);
    }

    /** Size of the page in PDF points. */
    public SizeF getOriginalPageSize(int pageIndex) {
        return originalSizes.get(pageIndex);
    }

    public SizeF getScaledPageSize(float zoom, int pageIndex) {
        SizeF size = getPageSize(pageIndex);
        return new SizeF(size.getWidth() * zoom, size.getHeight() * zoom);
    }

    public float getMaxPageWidth() {
        return maxPageWidth;
    }

    public float getMaxPageHeight() {
        return maxPageHeight;
    }

    /** Length of the whole document along the scroll axis. */
    public float getDocLen(float zoom) {
        return documentLength * zoom;
    }

    /** Start of the page along the scroll axis. */
    public float getPageOffset(float zoom, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pageOffsets.size()) {
            return 0;
        }
        return pageOffsets.get(pageIndex) * zoom;
    }

    /** Offset across the scroll axis that centres a page narrower than the widest one. */
    public float getSecondaryPageOffset(float zoom, int pageIndex) {
        SizeF size = getPageSize(pageIndex);
        return vertical ? (maxPageWidth - size.getWidth()) * zoom / 2 : (maxPageHeight - size.getHeight()) * zoom / 2;
    }

    /** Index of the page found at the given distance from the document start. */
    public int getPageAtOffset(float offset, float zoom) {
        int page = 0;
        for (int i = 0; i < pageOffsets.size(); i++) {
            if (pageOffsets.get(i) * zoom - spacingPx * zoom / 2f > offset) {
                break;
            }
            page = i;
        }
        return page;
    }

    /** Makes the page be read again from the document (after an annotation changed). */
    public void reloadPage(int pageIndex) {
        pdfiumCore.openPage(pdfDocument, documentPage(pageIndex));
    }

    public void dispose() {
        pdfiumCore.closeDocument(pdfDocument);
    }
}
