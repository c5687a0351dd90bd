package app.sort

object ComparableUtils {
    /**
     * Compares two values, ordering `null` first and otherwise using the natural order of values.
     */
    fun <T : Comparable<*>?> compareNullsFirst(a: T?, b: T?): Int {
        // The identity check comes first, so two nulls compare as equal before the null branches
        // run.
        return if (a === b) {
            0
        } else if (a == null) {
            -1
        } else if (b == null) {
            1
        } else {
            (a as Comparable<Any?>).compareTo(b)
        }
    }
}
