package com.stamp.maker.creator.stamp;

import android.graphics.PointF;

/**
 * Base of every element of a stamp (text, circle, rectangle, polygon, image): a position on the
 * stamp canvas and the flags the stamp view keeps per element.
 */
public abstract class Stamp implements Cloneable {
    public boolean selected;
    public boolean hidden;
    public boolean visible = true;
    public boolean locked;
    public int styleIndex;

    protected Stamp(PointF position, String name) {
    }

    public abstract PointF getPosition();

    public abstract void setPosition(PointF position);

    public float getRotation() {
        return 0f;
    }

    public float getAngle() {
        return getRotation();
    }

    public Number getWidth() {
        return getWidthInt();
    }

    public Number getHeight() {
        return getHeightInt();
    }

    public int getWidthInt() {
        return 0;
    }

    public int getHeightInt() {
        return 0;
    }

    /** The width used to hit-test and align the element. */
    public int getHitWidth() {
        return getWidth().intValue();
    }

    /** Scale of the element's height for the given style; 1 for every style. */
    public float measureHeight(int styleIndex) {
        return 1f;
    }

    public Stamp duplicate() {
        return (Stamp) copy();
    }

    public Object copy() {
        return clone();
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
