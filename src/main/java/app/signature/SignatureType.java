/*
 * A fixed set of three named instances used like an enum; the private constructor keeps the set
 * closed, so instances can be compared by reference and toString gives the name.
 */
package app.signature;

/**
 * What kind of picture a signature sheet hands over.
 */
public final class SignatureType {
    public static final SignatureType BitmapSignature = new SignatureType("BitmapSignature");
    public static final SignatureType BitmapIcon = new SignatureType("BitmapIcon");
    public static final SignatureType BitmapStamp = new SignatureType("BitmapStamp");

    public final String name;

    private SignatureType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
