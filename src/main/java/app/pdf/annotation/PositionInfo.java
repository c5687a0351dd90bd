/*
 * Plain holder that pairs a text label with a width and a height.
 */
package app.pdf.annotation;

public final class PositionInfo {
	public String label;
    public float width;
    public float height;
}
