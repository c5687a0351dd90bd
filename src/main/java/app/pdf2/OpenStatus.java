package app.pdf2;

/**
 * How a PDF opened in PdfOpener: normally, only with a password, or not at all.
 */
public enum OpenStatus {
    NORMAL,
    PASSWORD_PROTECTED,
    MALFORMED
}
