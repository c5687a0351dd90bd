package filter;

/**
 * The page filter kinds, held as ints 1..count (0 means none).
 */
public final class FilterUtil {
    private FilterUtil() {
    }

    /** The kinds 1..count in order. */
    public static int[] values(int count) {
        int[] kinds = new int[count];
        for (int i = 0; i < count; i++) {
            kinds[i] = i + 1;
        }
        return kinds;
    }

    public static int[] filterIndices(int count) {
        return values(count);
    }

    /** Position of a kind in values(): kind 1 is 0. */
    public static int ordinal(int kind) {
        if (kind == 0) {
            throw new NullPointerException("no filter kind");
        }
        return kind - 1;
    }

    public static boolean matches(int kind, int other) {
        if (kind == 0) {
            throw new NullPointerException("no filter kind");
        }
        return kind == other;
    }
}
