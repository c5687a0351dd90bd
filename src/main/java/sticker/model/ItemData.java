/*
 * Mutable holder for a typed, labelled, sized entry with a raw list of items.
 */
package sticker.model;

import java.util.ArrayList;

public final class ItemData {

    public int type;
    public String label;
    public float size;
    public final ArrayList items = new ArrayList<>();
}
