// Stands in for the XMP toolkit's PropertyOptions (bundled with iText, R8-renamed; not served), as
// app/util/AppHelpers.normalizeAttributes names it: bit flags in a.
package k6;

public class a_2 {
    public int a;

    public a_2(int options) {
        this.a = options;
    }

    public boolean c(int flag) {
        return (a & flag) != 0;
    }

    public void e(int flag, boolean value) {
        a = value ? a | flag : a & ~flag;
    }

    // Checks the option combination (the toolkit's assertConsistency); nothing is checked here.
    public void a(int options) {
    }
}
