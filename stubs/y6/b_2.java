// Stands in for an int-valued com.otaliastudios.cameraview control enum (R8-renamed; its value field
// is private in the served AAR), as app/util/AppHelpers.fromCode names it.
package y6;

public enum b_2 {
    ;

    public int a;
}
