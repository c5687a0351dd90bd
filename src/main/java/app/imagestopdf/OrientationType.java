package app.imagestopdf;

/** Page orientation of the images-to-PDF screen. */
public enum OrientationType {
    Portrait,
    Landscape
}
