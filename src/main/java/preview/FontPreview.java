package preview;

/**
 * The text the font list previews each font with (the signature being typed).
 */
public final class FontPreview {
    public static String text = "Signature";

    private FontPreview() {
    }
}
