package app.imagestopdf;

/**
 * Page sizes offered by the images-to-PDF screen, in PDF points. The first one takes each image's
 * own size; the others are fixed portrait sizes that landscape swaps.
 */
public enum PageSize {
    ImageSize(0f, 0f),
    A4(595.27563f, 841.8898f),
    Letter(612f, 792f);

    public final float width;
    public final float height;

    PageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
