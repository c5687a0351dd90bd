package app.annotation;

/** Kind of a picture placed on a PDF page by the viewer. */
public enum AnnotationType {
    BitmapSignature
}
