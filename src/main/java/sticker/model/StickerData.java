/*
 * Mutable holder for one sticker's text, font fields, alpha, rotation, scale and position, plus
 * raw lists of layers and tags, a raw attribute map, and a fontbox BoundingBox stored as style.
 */
package sticker.model;

import java.util.ArrayList;
import java.util.HashMap;

import com.tom_roush.fontbox.util.BoundingBox;

public final class StickerData {

    public String text, fontFamily, fontStyle, fontPath;
    public float alpha, rotation, scale, positionX;
    public float positionY;
    public final ArrayList layers = new ArrayList<>();
    public ArrayList tags = new ArrayList<>();
    public HashMap attributes = new HashMap<>();
    public BoundingBox style;

    public StickerData() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }
}
