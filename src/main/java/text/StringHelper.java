package text;

/**
 * String slicing as app.pool.MultiTaskHolder.buildColumnList uses it.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /**
     * The part of s from start on, without its last dropLast characters: slice(1, 0, "a,b,")
     * gives "a,b".
     */
    public static String slice(int dropLast, int start, String s) {
        return s.substring(start, s.length() - dropLast);
    }
}
