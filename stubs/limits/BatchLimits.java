// Stand-in for the library-internal size cap (renamer name limits.BatchLimits) used by
// app/work/WorkHolder.addToBatch (an unused role). The real value is not known, so no cap applies.
package limits;

public final class BatchLimits {
    public static final long MAX_SIZE = Long.MAX_VALUE;

    private BatchLimits() {
    }
}
