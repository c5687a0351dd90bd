// Stands in for the RasmView library's internal helper (R8-renamed) that the
// dead case 2 of app/callbacks2/SelectorCallback calls: p(source) gives the view's new m value.
package Q1;

public class t_2 {
    public static Object p(Object source) {
        return source;
    }
}
