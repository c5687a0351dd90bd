package brushes;

/**
 * The pens of the hand-drawn signature screen.
 */
public enum BrushType {
    Pen, Pencil, Marker, AirBrush, Calligraphy, HardEraser, SoftEraser
}
