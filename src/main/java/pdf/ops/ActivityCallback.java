package pdf.ops;

/**
 * Marks a screen that runs one of the PDF operations in this package and gets its result back
 * (MergePdfActivity for PdfMerger).
 */
public interface ActivityCallback {
}
