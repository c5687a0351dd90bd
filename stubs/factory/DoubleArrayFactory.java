// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package factory;

/** A growable array of doubles. */
public class DoubleArrayFactory {
    public double[] values;

    public DoubleArrayFactory(int capacity) {
        values = new double[capacity];
    }
}
