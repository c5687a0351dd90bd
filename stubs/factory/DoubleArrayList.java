// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package factory;

/** A growable array of doubles. */
public class DoubleArrayList {
    public double[] values;

    public DoubleArrayList(int capacity) {
        values = new double[capacity];
    }
}
