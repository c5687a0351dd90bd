package app.annotation;

/** Which side of the view a PDFView page is fitted to. */
public enum FitPolicy {
    WIDTH,
    HEIGHT,
    BOTH
}
