/*
 * Comparator that sorts contours by OpenCV contourArea in descending order. It compares second
 * against first, so larger areas come first.
 */
package util2;

import org.opencv.core.MatOfPoint2f;
import org.opencv.imgproc.Imgproc;

import java.util.Comparator;

/**
 * Orders found quadrilaterals by area, largest first.
 */
public final class ContourSorter implements Comparator<MatOfPoint2f> {
    public static final ContourSorter INSTANCE = new ContourSorter();

    private ContourSorter() {
    }

    @Override
    public int compare(MatOfPoint2f first, MatOfPoint2f second) {
        return Double.compare(Imgproc.contourArea(second), Imgproc.contourArea(first));
    }
}
