/*
 * Shadow settings that StickerText.setShadow passes to setShadowLayer on both paints.
 */
package app.sticker;

public final class ShadowStyle {
    public int color;
    public float offsetX,
            offsetY,
            blurRadius;
}
