package emboss;

/**
 * Emboss of a text sticker: light direction (x, y, z) and blur radius of the mask filter.
 */
public class EmbossSettings {
    public float[] direction = {1f, 1f, 1f};
    public float blurRadius = 3f;
}
