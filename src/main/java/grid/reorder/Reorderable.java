/*
 * Lets a grid move an item between positions and read its column count.
 */
package grid.reorder;

public interface Reorderable {

	void moveItem(int from, int to);

	int getColumnCount();
}
