package options;

/** What PDF to images produces: a picture of each page, or the pictures inside the pages. */
public enum ConversionMode {
    PAGE_TO_JPG,
    EXTRACT_IMAGES
}
