package app.annotation;

/** Kind of a picture placed on a PDF page by the viewer (the SignatureType of the sheets). */
public enum AnnotationType {
    BitmapSignature,
    BitmapStamp,
    BitmapIcon
}
