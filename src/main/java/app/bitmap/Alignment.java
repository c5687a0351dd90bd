package app.bitmap;

/**
 * Where a watermark goes on the picture; TILE repeats it over the whole picture.
 */
public enum Alignment {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT, TILE
}
