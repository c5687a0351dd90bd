package app.imagestopdf;

/** Page margin of the images-to-PDF screen, in this order: none, small, big. */
public enum MarginMode {
    NoMargin,
    SmallMargin,
    BigMargin
}
