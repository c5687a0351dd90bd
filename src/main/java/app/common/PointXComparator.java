package app.common;

import java.util.Comparator;

import org.opencv.core.Point;

/**
 * Orders OpenCV points (page corners) left to right by x. The kind is the dispatch number the
 * callers pass; every kind orders the same way.
 */
public final class PointXComparator implements Comparator<Object> {
    public final int kind;

    public PointXComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Double.compare(((Point) first).x, ((Point) second).x);
    }
}
