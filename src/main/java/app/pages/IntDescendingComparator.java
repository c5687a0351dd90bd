package app.pages;

import kotlin.jvm.functions.Function2;

// Compares two boxed ints by returning the second minus the first.
public final class IntDescendingComparator implements Function2 {
    public final int action;

    public IntDescendingComparator(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int action = this.action;
        int i = (Integer) a;
        int i2 = (Integer) b;
        switch (action) {
            case 0:
                // Both actions put larger values first, e.g. a=3, b=5 gives 2. The subtraction
                // overflows when the two values are more than Integer.MAX_VALUE apart.
                return i2 - i;
            default:
                return i2 - i;
        }
    }
}
