package app.pdf.document;

/** The text selection on a PDFView page: page index and character range. */
public final class PdfCoordinateMapper {
    public int pageIndex;
    public long selectionStart;
    public long selectionEnd;
}
