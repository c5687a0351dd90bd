/*
 * Offers one static method that returns immediately without any effect.
 */
package app.ads;

public final class AdsNoOp {
    public static void doNothing() {
    }
}
